package com.aviary.android.feather.library.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Provides CPU information, automatically parsing /proc/cpuinfo. Typical Linux cpuinfo looks like:
 * <p>
 * 
 * <pre>
 * processor  : 0
 * vendor_id  : AuthenticAMD
 * cpu family : 15
 * model      : 33
 * model name : Dual Core AMD Opteron(tm) Processor 265
 * stepping   : 2
 * cpu MHz    : 1808.568
 * cache size : 1024 KB
 * fpu        : yes
 * fpu_exception  : yes
 * cpuid level    : 1
 * wp         : yes
 * flags          : fpu vme de pse tsc msr pae mce cx8 apic mtrr pge mca cmov pat pse36 clflush mmx fxsr sse sse2 pni lahf_lm cr8_legacy
 * bogomips   : 3619.13
 * TLB size   : 1024 4K pages
 * clflush size   : 64
 * cache_alignment    : 64
 * address sizes  : 40 bits physical, 48 bits virtual
 * power management   : ts fid vid ttp
 * 
 * 
 * processor  : 1
 * vendor_id  : AuthenticAMD
 * cpu family : 15
 * model      : 33
 * model name : Dual Core AMD Opteron(tm) Processor 265
 * stepping   : 2
 * cpu MHz    : 1808.568
 * cache size : 1024 KB
 * fpu        : yes
 * fpu_exception  : yes
 * cpuid level    : 1
 * wp         : yes
 * flags          : fpu vme de pse tsc msr pae mce cx8 apic mtrr pge mca cmov pat pse36 clflush mmx fxsr sse sse2 pni lahf_lm cr8_legacy
 * bogomips   : 3619.137
 * TLB size   : 1024 4K pages
 * clflush size   : 64
 * cache_alignment    : 64
 * address sizes  : 40 bits physical, 48 bits virtual
 * power management   : ts fid vid ttp
 * 
 * 
 * processor  : 2
 * vendor_id  : AuthenticAMD
 * cpu family : 15
 * model      : 33
 * model name : Dual Core AMD Opteron(tm) Processor 265
 * stepping   : 2
 * cpu MHz    : 1808.568
 * cache size : 1024 KB
 * fpu        : yes
 * fpu_exception  : yes
 * cpuid level    : 1
 * wp         : yes
 * flags          : fpu vme de pse tsc msr pae mce cx8 apic mtrr pge mca cmov pat pse36 clflush mmx fxsr sse sse2 pni lahf_lm cr8_legacy
 * bogomips   : 3619.137
 * TLB size   : 1024 4K pages
 * clflush size   : 64
 * cache_alignment    : 64
 * address sizes  : 40 bits physical, 48 bits virtual
 * power management   : ts fid vid ttp
 * 
 * 
 * processor  : 3
 * vendor_id  : AuthenticAMD
 * cpu family : 15
 * model      : 33
 * model name : Dual Core AMD Opteron(tm) Processor 265
 * stepping   : 2
 * cpu MHz    : 1808.568
 * cache size : 1024 KB
 * fpu        : yes
 * fpu_exception  : yes
 * cpuid level    : 1
 * wp         : yes
 * flags          : fpu vme de pse tsc msr pae mce cx8 apic mtrr pge mca cmov pat pse36 clflush mmx fxsr sse sse2 pni lahf_lm cr8_legacy
 * bogomips   : 3619.137
 * TLB size   : 1024 4K pages
 * clflush size   : 64
 * cache_alignment    : 64
 * address sizes  : 40 bits physical, 48 bits virtual
 * power management   : ts fid vid ttp
 * 
 * </pre>
 * 
 * </p>
 * 
 */
public class CpuInfo {

	/**
	 * Stays null until getBogoMips first triggers loadCpuInfo.
	 */
	static private HashMap<String, String>	cpuInfo;

	/**
	 * Get's BOGOMIPS, unit-less measure of processor speed, from cpuinfo.
	 * 
	 * @return Reported bogomips. -1 if not found.
	 */
	static public float getBogoMips() {
		float bogomips = -1;
		// Loaded at most once; after a failed read the map is empty, not null, so it is not read
		// again.
		if ( cpuInfo == null ) loadCpuInfo();

		// Keys match case-sensitively, so only a line labelled exactly BogoMIPS is found;
		// otherwise -1 is returned.
		String strmips = getCpuInfo( "BogoMIPS" );
		if ( strmips != null ) {
			try {
				bogomips = (float) Double.parseDouble( strmips );
			} catch ( NumberFormatException e ) {}
		}
		return bogomips;
	}

	/**
	 * Needs the map loaded, which only getBogoMips does.
	 */
	static public String getCpuInfo( String key ) {
		return cpuInfo.get( key );
	}

	static private void parseLine( String line ) {
		// Tokens alternate key and value: "a : b : c" stores a=b and drops c. Empty tokens are
		// skipped, so "key :" stores nothing. With several processors, later blocks overwrite
		// earlier keys.
		StringTokenizer st = new StringTokenizer( line, ":" );

		while ( st.hasMoreTokens() ) {
			String key = st.nextToken().trim();
			String value;
			if ( st.hasMoreTokens() ) {
				value = st.nextToken().trim();
				cpuInfo.put( key, value );
			}
		}
	}

	/**
	 * Return true if the executing system is running HoneyComb (API 11 to 13)
	 * 
	 * @return boolean
	 */
	static public boolean isHoneycomb() {
		return ( Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 14 );
		// HONEYCOMB 11 -> 3.0
		// ICE CREAM SANDWICH: 14 -> 4.0
	}

	/**
	 * Gets the max frequency of the first CPU in the system (typically the same as all CPUs)
	 */
	private static int	maxFrequency	= 0;

	public static int getMaxFrequency() {
		// 0 marks "not read yet", so a file value of 0 is read again on every call.
		if ( 0 == maxFrequency ) {
			maxFrequency = IoUtils.readIntFromFile( "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" );
		}
		return maxFrequency;
	}

	public static int getMaxFrequencyMHz() {
		try {
			int freq = getMaxFrequency();
			// The sysfs value is in kHz: 1200000 gives 1200 MHz. Non-positive values and errors
			// give 0.
			if ( freq > 0 ) return freq / 1000;
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return 0;
	}

	static private void loadCpuInfo() {
		// Created before reading, so a failed read leaves an empty map rather than null.
		cpuInfo = new HashMap<String, String>();

		try {
			String[] cmd = { "/system/bin/cat", "/proc/cpuinfo" };
			ProcessBuilder pb = new ProcessBuilder( cmd );
			Process process = pb.start();
			InputStream in = process.getInputStream();
			InputStreamReader isr = new InputStreamReader( in );
			BufferedReader br = new BufferedReader( isr );

			String line;
			while ( ( line = br.readLine() ) != null ) {
				parseLine( line );
			}

			// The output has been read to the end before the process is destroyed.
			process.destroy();
			IoUtils.closeSilently( in );
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}
}
