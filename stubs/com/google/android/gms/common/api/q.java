// Stand-in for the cloud drive client's connection callbacks (not served by any registry): see README.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
    /** The connection was suspended. */
    void a(int cause);

    /** The client is connected. */
    void a(Bundle connectionHint);
}
