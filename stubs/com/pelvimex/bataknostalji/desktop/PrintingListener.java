package com.pelvimex.bataknostalji.desktop;

import com.pelvimex.bataknostalji.Listener;

/**
 * Stand-in for the platform's between-rounds hook (an ad service on a phone). It prints one line
 * and does nothing else.
 */
public class PrintingListener implements Listener {
    @Override
    public void onFinish() {
        System.out.println("listener : new round");
    }
}
