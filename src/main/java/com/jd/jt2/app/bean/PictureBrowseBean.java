/*
 * Pairs a URL with a list of PictureData entries, each carrying its own URL and a height and width
 * as doubles.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class PictureBrowseBean {

  public String url;

  public List<PictureData> fileList;

  public List<PictureData> getFileList() {
    return fileList;
  }

  public String getUrl() {
    return url;
  }

  public void setFileList(List<PictureData> fileList) {
    this.fileList = fileList;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * This is an inner class, not a static one, so each instance needs an enclosing
   * PictureBrowseBean, created as outer.new PictureData().
   */
  public class PictureData {
    public double height;
    public double width;
    public String url;

    public double getHeight() {
      return height;
    }

    public String getUrl() {
      return url;
    }

    public double getWidth() {
      return width;
    }

    public void setHeight(double height) {
      this.height = height;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setWidth(double width) {
      this.width = width;
    }
  }
}
