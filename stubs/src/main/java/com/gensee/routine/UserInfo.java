// Stand-in for the Gensee live-room SDK (com.gensee.routine.UserInfo), which can't be had: a member of the room,
// handed to OnPlayListener. No room server is reached here, so none is ever made.
package com.gensee.routine;

public class UserInfo {
}
