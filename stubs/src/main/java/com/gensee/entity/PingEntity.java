// Stand-in for the Gensee live-room SDK (com.gensee.entity.PingEntity), which can't be had: one server of the room's server list,
// handed to OnPlayListener. No room server is reached here, so none is ever made.
package com.gensee.entity;

public class PingEntity {
}
