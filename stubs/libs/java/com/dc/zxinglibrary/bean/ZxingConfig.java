// Stand-in for the com.dc zxinglibrary: only the members this app calls.
package com.dc.zxinglibrary.bean;

import java.io.Serializable;

/** Scan options passed to CaptureActivity as the "zxingConfig" extra. */
public class ZxingConfig implements Serializable {
    private boolean playBeep, shake;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }
}
