package com.lorretix.apps.record;

public final class R {
}
