// Stand-in for the Gensee live-video SDK's service type (com.gensee.common.ServiceType): which
// kind of Gensee room a player joins.
package com.gensee.common;

public enum ServiceType {
    WEBCAST,
    TRAINING
}
