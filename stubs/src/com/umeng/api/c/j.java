// Stand-in for the sign-in/sharing SDK's platform list (Sina, Tencent, Renren).
package com.umeng.api.c;

public enum j { SINA, TENC, RENR }
