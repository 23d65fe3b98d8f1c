// Stand-in for the unserved LitePal library's Application base: a plain Application (the lock
// table uses Android's own SQLite instead of LitePal).
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
