// Stand-in for the Bugtags SDK (com.bugtags.library), which Maven Central does not serve: the
// crash/feedback report service. Nothing is sent anywhere; it keeps the user data and the
// feedback it was given, which tests read through getUserData / getFeedbacks.
package com.bugtags.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bugtags {

    private static final Map<String, String> userData = new HashMap<>();
    private static final List<String> feedbacks = new ArrayList<>();

    /**
     * 附加到之后反馈上的用户信息
     */
    public static synchronized void setUserData(String key, String value) {
        userData.put(key, value);
    }

    public static synchronized void sendFeedback(String message) {
        feedbacks.add(message);
    }

    /**
     * Test hook: the user data set so far.
     */
    public static synchronized Map<String, String> getUserData() {
        return new HashMap<>(userData);
    }

    /**
     * Test hook: the feedback sent so far, oldest first.
     */
    public static synchronized List<String> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }
}
