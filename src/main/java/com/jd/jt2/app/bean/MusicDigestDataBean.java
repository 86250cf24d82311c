package com.jd.jt2.app.bean;

/**
 * One digest row of a music (audio report) page: a category name and its text.
 */
public class MusicDigestDataBean {
  public String name;
  public String desc;

  public MusicDigestDataBean(String name, String desc) {
    this.name = name;
    this.desc = desc;
  }

  public String getName() {
    return name;
  }

  public String getDesc() {
    return desc;
  }
}
