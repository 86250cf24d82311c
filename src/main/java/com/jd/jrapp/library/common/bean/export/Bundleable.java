package com.jd.jrapp.library.common.bean.export;

import android.os.Bundle;

/** Data that can be handed on as a Bundle (and read back by a constructor taking one). */
public interface Bundleable {

    Bundle asBundle();
}
