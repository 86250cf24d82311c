package lib.push.sdk.model.bean.message;

import com.google.gson.Gson;

import java.util.HashMap;

/** The free parameters ("param") of a push message, by name. */
public class PushParam extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
