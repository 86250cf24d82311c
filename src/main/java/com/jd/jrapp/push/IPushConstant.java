package com.jd.jrapp.push;

/** Marks the push manager. */
public interface IPushConstant {
}
