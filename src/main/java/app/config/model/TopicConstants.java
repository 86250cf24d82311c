/*
 * Holds a public, mutable static long counter starting at 0, and the TopicType enum. Its constants
 * carry int values 14, 15, 17 and 19, which are not their ordinals.
 */
package app.config.model;

public class TopicConstants {

    public static long counter = 0;

    /**
     * 话题类型枚举
     */
    public enum TopicType {
        USER(14),
        ZUHE(15),
        SEIVIE(17),
        TOPIC(19);

        public final int value;

        TopicType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
