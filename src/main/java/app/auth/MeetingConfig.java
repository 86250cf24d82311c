/*
 * Holds the meeting settings as static fields reached through one INSTANCE, so every getter and
 * setter reads or writes the same process-wide values. The launcher fills both tokens from server
 * responses and treats an empty string as not yet fetched.
 */
package app.auth;

import org.jetbrains.annotations.NotNull;

// 腾讯会议 SDK TOKEN
public final class MeetingConfig {
  public static final MeetingConfig INSTANCE = new MeetingConfig();
  private MeetingConfig() {}

  public final @NotNull String getIdToken() {
    return idToken;
  }
  public final @NotNull String getManageId() {
    return manageId;
  }
  public final @NotNull String getSdkToken() {
    return sdkToken;
  }
  public final @NotNull String getLoginUrl() {
    return loginUrl;
  }

  public final void setIdToken(@NotNull String idToken) {
    MeetingConfig.idToken = idToken;
  }
  public final void setSdkToken(@NotNull String sdkToken) {
    MeetingConfig.sdkToken = sdkToken;
  }

  /**
   * Sent with the id-token request; it has no setter, so only a direct static write changes it.
   */
  public static @NotNull String manageId = "2012072661";
  // 腾讯会议 SDK Token
  public static @NotNull String sdkToken = "";

  public static @NotNull String loginUrl =
      "https://tenant-idp.meeting.example/cidp/login/ai-APP_ID_PLACEHOLDER?state=aHR0cHM6Ly9tZWV0aW5nMjAwMDQwNDMwLmlkLm1lZXRpbmcucXEuY29tL3Nzby9haS0zMzQwY2MzNjYzMjU0NGMyYWFjYzgwN2NlMGQxMTk0Yw==&id_token=";
  // 腾讯会议 Meeting TokenID
  public static @NotNull String idToken = "";
}
