// Stand-in for the Gensee live-room SDK (com.gensee.entity.PayInfo), which can't be had: a payment request of the room,
// handed to OnPlayListener. No room server is reached here, so none is ever made.
package com.gensee.entity;

public class PayInfo {
}
