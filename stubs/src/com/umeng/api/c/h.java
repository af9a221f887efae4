// Stand-in for the sign-in SDK's authorisation callback.
package com.umeng.api.c;

import android.os.Bundle;

public interface h {
	void a(Bundle values, j platform);

	void a(com.umeng.api.b.a_2 error, j platform);
}
