/*
 * Stand-in for the old support library's Fragment. arouter-compiler 1.5.2 looks this class up by
 * name while it builds the route tables (a Gradle build's Jetifier renames it to AndroidX); no code
 * of the app uses it.
 */
package android.support.v4.app;

public class Fragment {
}
