// Stand-in for the Gensee live-room SDK (com.gensee.entity.RewardResult), which can't be had: the result of a reward (red packet),
// handed to OnPlayListener. No room server is reached here, so none is ever made.
package com.gensee.entity;

public class RewardResult {
}
