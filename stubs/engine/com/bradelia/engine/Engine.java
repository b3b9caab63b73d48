// Stand-in for the game's native engine (libgame), which is not part of this repository: the
// shadows beside it answer the JNI methods of AppRenderer and AppGLSurfaceView through it. It keeps
// the values set per slot and answers the getters from them, keeps the argb buffer handed to it at
// init, and records in order what reaches it, so that a run or a test can read what it received.
// Like a native library, it is one per process: reset() starts it afresh.
package com.bradelia.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Engine
	{
	public static final List<String> iReceived = Collections.synchronizedList(new ArrayList<String>());
	public static final Map<Integer, String> iStrings = Collections.synchronizedMap(new HashMap<Integer, String>());
	public static final Map<Integer, int[]> iInts = Collections.synchronizedMap(new HashMap<Integer, int[]>());
	public static final Map<Integer, Long> iLongs = Collections.synchronizedMap(new HashMap<Integer, Long>());
	public static int[] iArgbBuffer;

	public static void reset()
		{
		iReceived.clear();
		iStrings.clear();
		iInts.clear();
		iLongs.clear();
		iArgbBuffer = null;
		}

	static void receive(String aWhat)
		{
		iReceived.add(aWhat);
		}
	}
