package com.evviza.teenageberoomdesigns;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
