package com.pelvimex.bataknostalji;

public class Colors {
    /**
     * themeColor is the only color kept. Every other instance in the static block is discarded
     * once constructed.
     */
    public static final b.a.a.x.b_2 themeColor;

    static {
        new b.a.a.x.b_2(0x65AB29FF);
        new b.a.a.x.b_2(0x000000FF);
        new b.a.a.x.b_2(0x000000FF);
        new b.a.a.x.b_2(0x9C9777FF);
        new b.a.a.x.b_2(0xC451B8FF);
        new b.a.a.x.b_2(0f, 0f, 0f, 0.7f);
        new b.a.a.x.b_2(0xAB4372FF);
        new b.a.a.x.b_2(0xDFD3C1FF);
        new b.a.a.x.b_2(0x6E5A3CFF);
        new b.a.a.x.b_2(0xA89D8BFF);
        new b.a.a.x.b_2(0xA89D8BFF);
        new b.a.a.x.b_2(0x0093AEFF);
        new b.a.a.x.b_2(0xA89D8BFF);
        new b.a.a.x.b_2(0xC0B39DFF);
        new b.a.a.x.b_2(0xCEAD92FF);
        new b.a.a.x.b_2(0xFFE9D8FF);
        new b.a.a.x.b_2(0x2CB193FF);
        new b.a.a.x.b_2(0x3878CFFF);
        new b.a.a.x.b_2(0xCF3883FF);
        new b.a.a.x.b_2(0x6E5A3CFF);
        new b.a.a.x.b_2(0xFFEACCFF);
        new b.a.a.x.b_2(0xDFBB9EFF);
        new b.a.a.x.b_2(0xDFD3C1FF);
        new b.a.a.x.b_2(0xA7957AFF);
        new b.a.a.x.b_2(0xEAEAEAFF);
        new b.a.a.x.b_2(0xB7AEA1FF);
        new b.a.a.x.b_2(0xA89D8BFF);
        new b.a.a.x.b_2(0xDFD3C1FF);
        new b.a.a.x.b_2(0x66563DFF);
        new b.a.a.x.b_2(0x402E32FF);
        new b.a.a.x.b_2(0x56);
        new b.a.a.x.b_2(0xFFF772FF);
        new b.a.a.x.b_2(0x7FD645FF);
        themeColor = new b.a.a.x.b_2(0xE2D143FF);
        new b.a.a.x.b_2(0xF2C327FF);
        new b.a.a.x.b_2(0x30A8B6FF);
        new b.a.a.x.b_2(0xB82121FF);
        new b.a.a.x.b_2(0xE7D418FF);
        new b.a.a.x.b_2(0xFFFAC2FF);
        new b.a.a.x.b_2(0xC9);
        new b.a.a.x.b_2(0x95);
        new b.a.a.x.b_2(0xFECE57FF);
    }
}
