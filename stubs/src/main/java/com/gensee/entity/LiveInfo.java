// Stand-in for the Gensee live-room SDK (com.gensee.entity.LiveInfo), which can't be had: the room's live information,
// handed to OnPlayListener. No room server is reached here, so none is ever made.
package com.gensee.entity;

public class LiveInfo {
}
