// Stand-in for the Gensee live-room SDK (com.gensee.entity.BroadCastMsg), which can't be had: a broadcast notice of the room,
// handed to OnPlayListener. No room server is reached here, so none is ever made.
package com.gensee.entity;

public class BroadCastMsg {
}
