package com.pelvimex.bataknostalji.rain;

/**
 * Both colours are kept as passed; RainEmitter draws top when spin is positive.
 */
public class ColorPair {
    public b.a.a.x.b_2 top;
    public b.a.a.x.b_2 bottom;

    public ColorPair(b.a.a.x.b_2 top, b.a.a.x.b_2 bottom) {
        this.top = top;
        this.bottom = bottom;
    }
}
