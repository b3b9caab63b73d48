/*
 * Bridges an Android OpenGL view and a native engine. Touch, key and lifecycle callbacks arrive on
 * the UI thread and are wrapped in Runnables for queueEvent, so the renderer handles them on the
 * GL thread in the order they came. To hand in data such as player and club names, item prices,
 * tournament results and server replies, a method first writes values into native parameter slots
 * through the JNI setters, keyed by the EJniString, EJniInt and EJniLong ids. It then queues a
 * command id for onHandleCommand, so the slots are written before the command can run. The getters
 * read slots filled on the native side, and most data methods return early or give a default when
 * iRenderer is null.
 */
package com.bradelia.mergeblocksfree;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

class AppGLSurfaceView extends GLSurfaceView {
	
	/**
	 * Built in the constructor and installed with setRenderer; every queued Runnable dereferences
	 * it later on the GL thread.
	 */
	public AppRenderer iRenderer;
	/**
	 * Command ids passed to iRenderer.onHandleCommand; they run from 0 to 22 with no 13.
	 */
	public static final int 	EJniAppCmdSaveState = 0;
	public static final int 	EJniAppCmdPurchaseRemoveAds = 1;
    public static final int 	EJniAppCmdLifeCyclePause = 2;
    public static final int 	EJniAppCmdLifeCycleResume = 3;
    public static final int 	EJniAppCmdHandleBackKey = 4;
    public static final int 	EJniAppCmdClaimReward = 5;
    public static final int 	EJniAppCmdCancelledRewardVideo = 6;
    public static final int 	EJniAppCmdPurchase250Ticketz = 7;
    public static final int 	EJniAppCmdPurchase500Ticketz = 8;
    public static final int 	EJniAppCmdPurchase1000Ticketz = 9;
    public static final int 	EJniAppCmdUpdatePlayerName = 10;
    public static final int 	EJniAppCmdNewClubName = 11;
    public static final int 	EJniAppCmdUpdateClubName = 12;
    public static final int		EJniAppCmdNewTournamentId = 14;
    public static final int		EJniAppCmdSubmitScoreResult = 15;
    public static final int		EJniAppCmdTournamentResults = 16;
    public static final int		EJniAppCmdSetGooglePlayName = 17;
    public static final int 	EJniAppCmdConnectResult = 18;
    public static final int 	EJniAppCmdPurchaseItem1 = 19;
    public static final int 	EJniAppCmdPurchaseItem2 = 20;
    public static final int 	EJniAppCmdPurchaseItem3 = 21;
    public static final int 	EJniAppCmdPurchaseItem4 = 22;

    /**
     * Internal command ids queued by onPause and onResume, placed at 200 and up, apart from the
     * JNI command range.
     */
    public static final int 	EInternalCmdOnPause = 200;
    public static final int 	EInternalCmdOnResume = 201;

    /**
     * App key codes that xlateKeyCode returns for the directional pad keys.
     */
    private static final int 	EKeyDelete = 127;
    private static final int	EKeyUpArrow = 0x1009;
    private static final int	EKeyDownArrow = 0x100a;
    private static final int	EKeyLeftArrow = 0x1007;
    private static final int	EKeyRightArrow = 0x1008;
    private static final int	EKeyDevice3 = 0x103c;
    
    /**
     * Event kinds passed first to onKeyEvent; this class sends only key-down and key-up.
     */
    private static final int	KKeyEventKey = 0;
    private static final int	KKeyEventKeyUp = 1;
    private static final int	KKeyEventKeyDown = 2;

    /**
     * Pointer kinds for onPointerEvent; onTouchEvent reports ACTION_MOVE as KPointerEventDrag and
     * both ACTION_UP and ACTION_CANCEL as button-up.
     */
    private static final int	KPointerEventButton1Down = 0;
    private static final int	KPointerEventButton1Up = 1;
    private static final int	KPointerEventDrag = 6;

    /**
     * Slot ids for JNISetStringParam and JNIGetStringParam; setIapItemPrice uses its itemId
     * directly as one of these.
     */
    public static final int 	EJniStringIAP_RemoveAds = 0;
    public static final int 	EJniStringIAP_250Ticketz = 1;
    public static final int 	EJniStringIAP_500Ticketz = 2;
    public static final int 	EJniStringIAP_1000Ticketz = 3;
    public static final int 	EJniStringPlayerName = 4;
    public static final int 	EJniStringClubName = 5;
    public static final int		EJniStringDead1 = 6;
    public static final int		EJniStringTournamentInfoClubId = 7;

    public static final int		EJniStringResultRequest_ClubId = 8;
    public static final int		EJniStringResultRequest_UserId = 9;
    public static final int		EJniStringResultRequest_ChannelName = 10;
    public static final int		EJniStringResultRequest_Json = 11;
    public static final int		EJniStringTournamentId_ClubId = 12;
    public static final int		EJniStringTournamentId_UserId = 13;
    public static final int		EJniStringTournamentId_ChannelName = 14;
    public static final int		EJniStringTournamentId_Json = 15;
    public static final int		EJniStringScoreInfo_ClubId = 16;
    public static final int		EJniStringScoreInfo_UserId = 17;
    public static final int		EJniStringScoreInfo_ChannelName = 18;
    public static final int		EJniStringScoreInfo_Json = 19;

    public static final int		EJniStringResultEntryClubId = 20;
    public static final int		EJniStringResultEntryPlayerName = 21;
    public static final int		EJniStringResultEntryPlayerId = 22;
    public static final int		EJniStringSetGooglePlayName = 23;
    public static final int		EJniStringDead2 = 24;
    /**
     * obtainStartChannelNames reads these as EJniStringStartChannelName_0 + ii, so they must stay
     * consecutive; with count 6, ii = 5 reads slot 30, and a count of 7 would read slot 31, the
     * join-club id.
     */
    public static final int		EJniStringStartChannelName_0 = 25;
    public static final int		EJniStringStartChannelName_1 = 26;
    public static final int		EJniStringStartChannelName_2 = 27;
    public static final int		EJniStringStartChannelName_3 = 28;
    public static final int		EJniStringStartChannelName_4 = 29;
    public static final int		EJniStringStartChannelName_5 = 30;

    public static final int		EJniStringJoinClub_ClubId = 31;
    public static final int		EJniStringJoinClub_OwnerId = 32;
    public static final int		EJniStringJoinClub_Name = 33;
    public static final int		EJniStringJoinClub_ChannelName = 34;


    public static final int 	EJniStringIAP_Item1 = 35;
    public static final int 	EJniStringIAP_Item2 = 36;
    public static final int 	EJniStringIAP_Item3 = 37;
    public static final int 	EJniStringIAP_Item4 = 38;

    /**
     * Integer slot ids; JNISetIntegerParam stores a hi and a lo value per slot, such as tournament
     * type and sub-tournament.
     */
    private static final int	EJniIntIsSigninAllowed = 0;
    private static final int	EJniIntGetBackgroundMusicState = 1;
    private static final int	EJniIntInterstitialAdAvailable = 2;
    private static final int	EJniIntTournamentInfoTournamentType = 3;
    private static final int	EJniIntTournamentInfoTournamentId = 4;
    private static final int	EJniIntSubmitScoreResult = 5;
    private static final int	EJniIntResultEntryTournamentInfo = 6;
    private static final int	EJniIntResultEntryPlayerInfo = 7;
    private static final int	EJniIntResultEntryParticipants = 8;
    private static final int	EJniIntConnectToChannelsResult = 9;

    /**
     * Slot ids for 64-bit values, such as the tournament result time.
     */
    private static final int	EJniLongTournamentInfoResultTime = 0;
    private static final int	EJniLongJoinClub_Time = 1;

    
    /**
     * Request kinds passed to fromPnbRequestFailed; only EServerRequestTournamentId produces a
     * reply.
     */
    public static int	EServerRequestNone = 0;
	public static int 	EServerRequestTournamentId = 1;
	
	/**
	 * Further app key codes; xlateKeyCode returns EKeyNull, EKeyTab, EKeyEscape, EKeyEnter,
	 * EKeyBackspace, EKeySpace and EKeyHome.
	 */
	private static final int EKeyNull = 0;	
    private static final int EKeyTab = 9;
    private static final int EKeyEscape = 27;
    private static final int EKeyLineFeed = 10;
    private static final int EKeyVerticalTab = 11;
    private static final int EKeyFormFeed = 12;
    private static final int EKeyEnter = 13;
    private static final int EKeyBackspace = 8;
    private static final int EKeyBell = 7;
    private static final int EKeySpace = 32;

    private static final int EKeyRightShift = 0x100C;
    private static final int EKeyLeftShift = 0x100B;
    private static final int EKeyPrintScreen = 0x1000;
    private static final int EKeyPause = 0x1001;
    private static final int EKeyHome = 0x1002;
    private static final int EKeyEnd = 0x1003;
    private static final int EKeyPageUp = 0x1004;
    private static final int EKeyPageDown = 0x1005;
    private static final int EKeyInsert = 0x1006;
    private static final int EKeyRightAlt = 0x100e;
    private static final int EKeyLeftAlt = 0x100d;
    private static final int EKeyRightCtrl = 0x1010;
    private static final int EKeyLeftCtrl = 0x100f;
    private static final int EKeyRightFunc = 0x1012;
    private static final int EKeyLeftFunc = 0x1011;
	
	/**
	 * Requests a 32-bit RGBA surface with 8 bits per channel and no depth or stencil buffer, then
	 * builds and installs the renderer. GLSurfaceView requires setEGLConfigChooser before
	 * setRenderer, so this order must be kept.
	 */
	public AppGLSurfaceView(Context context, Handler h, int bannerWidth, int bannerHeight, int isTablet, int privacyRequired) {
		super(context);

        this.getHolder().setFormat(android.graphics.PixelFormat.RGBA_8888);
        this.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        iRenderer = new AppRenderer(context, h, bannerWidth, bannerHeight, isTablet, privacyRequired);
		setRenderer(iRenderer);

	}
	
	@Override
	public void onPause() {
		// Music is told of the pause at once on this thread, with the flag as the first argument;
		// onResume passes it as the second. The pause command is queued before super.onPause
		// pauses the render thread.
		iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableAppPaused, 0);
		queueEvent(new Runnable() {
			public void run() {
				iRenderer.onHandleCommand(EInternalCmdOnPause);
			}
		});
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Mirrors onPause: the flag moves to the second argument, and the resume command is queued
		// before super.onResume.
		iRenderer.handlePauseResumeBackgroundMusic(0, AppRenderer.ESoundFlagDisableAppPaused);
		queueEvent(new Runnable() {
			public void run() {
				iRenderer.onHandleCommand(EInternalCmdOnResume);
			}			
		});
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Returning false lets the system handle Menu, and nothing reaches the renderer.
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return false;

		// Back is consumed and sent as a command, not as a key-down, so the engine never sees a
		// Back key-down. Its key-up still arrives through onKeyUp as EKeyEscape.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onHandleCommand(EJniAppCmdHandleBackKey);
				}				
			});
			return true;
		} else {

			// The code is translated here and captured as final for the Runnable; unmapped keys
			// still send a key-down carrying EKeyNull.
			final int code = xlateKeyCode(keyCode);
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onKeyEvent(KKeyEventKeyDown, code);
				}
			});
		}
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return false;
		
		// Every key but Menu sends a key-up, including Back, which xlateKeyCode turns into 27
		// (EKeyEscape).
		final int code = xlateKeyCode(keyCode);
		queueEvent(new Runnable() {
			public void run() {
				iRenderer.onKeyEvent(KKeyEventKeyUp, code);
			}			
		});
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Coordinates are truncated to whole pixels and copied out before queueing, because the
		// Runnable runs later on the GL thread.
		final int x = (int)e.getX();
		final int y = (int)e.getY();
		// getAction is compared whole, so multi-touch pointer actions match no case and are consumed
		// without reaching the renderer; a cancelled gesture ends as a button-up.
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onPointerEvent(KPointerEventButton1Down, x, y);
				}			
			});
			break;
		case MotionEvent.ACTION_MOVE:
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onPointerEvent(KPointerEventDrag , x, y);
				}
			});
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onPointerEvent(KPointerEventButton1Up, x, y);
				}
			});
			break;
		}
		// Returns true for every action so the view keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
		// Passed straight to the renderer on the UI thread rather than through queueEvent.
		iRenderer.handleWindowFocusChanged(hasFocus);
	}

    /**
     * Reads the renderer's iDialogText field directly on the calling thread, and gives an empty
     * string while there is no renderer.
     */
    public String getDialogText() {
		if (iRenderer == null)
			return new String();
		return iRenderer.iDialogText;
    }

    /**
     * Gives 0 without a renderer; otherwise the value comes from the native integer slot.
     */
    public int getSignInAllowed() {
		if (iRenderer == null)
			return 0;
		return JNIGetIntegerParam(EJniIntIsSigninAllowed);
	}

	public int getBackgroundMusicState() {
		if (iRenderer == null)
			return 0;
		return JNIGetIntegerParam(EJniIntGetBackgroundMusicState);
    }

    /**
     * itemId is used as the string slot id, so callers pass an EJniStringIAP_ id. Only the slot is
     * written; no command is queued, and a missing renderer is only logged.
     */
    public void setIapItemPrice(int itemId, String itemPrice) {
		if (iRenderer != null)
			JNISetStringParam(itemId, itemPrice);
		else {
			Log.i("setIapItemPrice", "iRenderer==null");
		}
	}
	
	/**
	 * Both values go into one slot, available as hi and button as lo; no command follows.
	 */
	public void setInterstitialAvailable(int available, int button) {
		if (iRenderer != null)
			JNISetIntegerParam(EJniIntInterstitialAdAvailable, available, button);
	}
	
	/**
	 * A null or empty name is ignored. Otherwise the Google Play name slot is written before the
	 * command is queued, so the command finds the new value.
	 */
	public void setPlayerName(String playerName) {
		if (iRenderer == null)
			return;
		if (playerName != null && playerName.length() > 0) {
			JNISetStringParam(EJniStringSetGooglePlayName, playerName);
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onHandleCommand(EJniAppCmdSetGooglePlayName);
				}				
			});
		}
	}
	
	public String getPlayerNameText() {
		if (iRenderer != null)
			return JNIGetStringParam(EJniStringPlayerName);
		return null;
	}
	
	/**
	 * An empty name is ignored; otherwise the player name slot is set and then the update command
	 * is queued.
	 */
	public void setPlayerNameText(final String playerName) {
		if (iRenderer == null)
			return;
		if (playerName.length() > 0) {
			JNISetStringParam(EJniStringPlayerName, playerName);
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onHandleCommand(EJniAppCmdUpdatePlayerName);
				}
			});
		}
	}
	
	public String getClubNameText() {
		if (iRenderer != null)
			return JNIGetStringParam(EJniStringClubName);
		return null;
	}
	/**
	 * Same pattern as setPlayerNameText, using the club name slot and EJniAppCmdUpdateClubName.
	 */
	public void setClubNameText(final String clubName) {
		if (iRenderer == null)
			return;
		if (clubName.length() > 0) {
			JNISetStringParam(EJniStringClubName, clubName);
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onHandleCommand(EJniAppCmdUpdateClubName);
				}
			});
		}
	}
	/**
	 * Writes the same EJniStringClubName slot as setClubNameText and differs only in the command
	 * it queues, EJniAppCmdNewClubName.
	 */
	public void setNewClubName(final String clubName) {
		if (iRenderer == null)
			return;
		if (clubName.length() > 0) {
			JNISetStringParam(EJniStringClubName, clubName);
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onHandleCommand(EJniAppCmdNewClubName);
				}
			});
		}
	}

	/**
	 * Copies four native string slots into the caller's object. Unlike most methods here, it does
	 * not check iRenderer.
	 */
	public void obtainResultsRequestInfo(ResultRequestInfo info) {
		info.iClubId = JNIGetStringParam(EJniStringResultRequest_ClubId);
		info.iUserId = JNIGetStringParam(EJniStringResultRequest_UserId);
		info.iChannelName = JNIGetStringParam(EJniStringResultRequest_ChannelName);
		info.iJson = JNIGetStringParam(EJniStringResultRequest_Json);
	}
	
	/**
	 * Same four-field copy as obtainResultsRequestInfo, from the tournament-id request slots 12 to
	 * 15.
	 */
	public void obtainTournamentIdRequestInfo(TournamentIdRequestInfo info) {
		info.iClubId = JNIGetStringParam(EJniStringTournamentId_ClubId);
		info.iUserId = JNIGetStringParam(EJniStringTournamentId_UserId);
		info.iChannelName = JNIGetStringParam(EJniStringTournamentId_ChannelName);
		info.iJson = JNIGetStringParam(EJniStringTournamentId_Json);
	}
	
	/**
	 * Same four-field copy, from the score submission slots 16 to 19.
	 */
	public void obtainTournamentScoreInfo(SubmitResultInfo info) {
		info.iClubId = JNIGetStringParam(EJniStringScoreInfo_ClubId);
		info.iUserId = JNIGetStringParam(EJniStringScoreInfo_UserId);
		info.iChannelName = JNIGetStringParam(EJniStringScoreInfo_ChannelName);
		info.iJson = JNIGetStringParam(EJniStringScoreInfo_Json);
	}

	/**
	 * count must not exceed info.iChannelNames.length, or the store throws
	 * ArrayIndexOutOfBoundsException; for example, count 3 fills indexes 0 to 2 from slots 25, 26
	 * and 27.
	 */
	public void obtainStartChannelNames(ServerChannelInfo info, int count) {
		for (int ii = 0; ii < count; ii++) {
			info.iChannelNames[ii] = JNIGetStringParam(EJniStringStartChannelName_0 + ii);
		}
	}
	/**
	 * The name comes from the join-club channel slot, or is null without a renderer.
	 */
	public String obtainStopChannelName() {
		if (iRenderer != null)
			return JNIGetStringParam(EJniStringJoinClub_ChannelName);
		return null;
	}

	/**
	 * Only a failed tournament-id request gets a reply. It writes hi 0 and lo -1 to the
	 * tournament-id slot and queues the same command as a success, which instead writes the real
	 * id with lo 0.
	 */
	public void fromPnbRequestFailed(int whichRequest) {
		if (iRenderer == null)
			return;
		if (whichRequest == EServerRequestTournamentId) {
			JNISetIntegerParam(EJniIntTournamentInfoTournamentId, 0, -1);
			queueEvent(new Runnable() {
				public void run() {
					iRenderer.onHandleCommand(EJniAppCmdNewTournamentId);
				}
			});
		}
	}
	
	/**
	 * Writes the club id, the type and sub-tournament pair, the id and the result time, all before
	 * the command is queued.
	 */
	public void fromPnbNewTournamentId(ServerTournamentInfo tournamentInfo) {
		if (iRenderer == null)
			return;
		JNISetStringParam(EJniStringTournamentInfoClubId, tournamentInfo.iClubId);
		JNISetIntegerParam(EJniIntTournamentInfoTournamentType, tournamentInfo.iTournamentType, tournamentInfo.iSubTournament);
		JNISetIntegerParam(EJniIntTournamentInfoTournamentId, tournamentInfo.iTournamentId, 0);
		JNISetLongParam(EJniLongTournamentInfoResultTime, tournamentInfo.iResultTime);
		queueEvent(new Runnable() {
			public void run() {
				iRenderer.onHandleCommand(EJniAppCmdNewTournamentId);
			}
		});
	}
	
	/**
	 * The error code goes in the hi half of the slot before the result command is queued.
	 */
	public void fromPnbSubmitScoreResult(int errorCode) {
		if (iRenderer == null)
			return;
		JNISetIntegerParam(EJniIntSubmitScoreResult, errorCode, 0);
		queueEvent(new Runnable() {
			public void run() {
				iRenderer.onHandleCommand(EJniAppCmdSubmitScoreResult);
			}
		});
	}
	
	/**
	 * Writes the club id, then the tournament type as hi and the tournament id as lo, before the
	 * per-player loop.
	 */
	public void fromPnbTournamentResult(TournamentResultEntry result) {
		if (iRenderer == null)
			return;
		JNISetStringParam(EJniStringResultEntryClubId, result.iClubId);
		JNISetIntegerParam(EJniIntResultEntryTournamentInfo, result.iTournamentType, result.iTournamentId);
		// Each pass overwrites the same three player slots. The loop stops at the first null entry
		// or at KMaxTournamentResultPlayers, so entries 0 to 2 set and entry 3 null write three
		// players.
		for (int ii = 0; ii < TournamentResultEntry.KMaxTournamentResultPlayers; ii++) {
			if (result.iPlayerInfo[ii] == null)
				break;
			JNISetIntegerParam(EJniIntResultEntryPlayerInfo, result.iPlayerInfo[ii].iScore, result.iPlayerInfo[ii].iPlayerIcon);
			JNISetStringParam(EJniStringResultEntryPlayerName, result.iPlayerInfo[ii].iPlayerName);
			JNISetStringParam(EJniStringResultEntryPlayerId, result.iPlayerInfo[ii].iPlayerUid);
		}
		// The participant count is written last, then the command tells the engine that a result
		// arrived.
		JNISetIntegerParam(EJniIntResultEntryParticipants, result.iParticipantCount, 0);
		queueEvent(new Runnable() {
			public void run() {
				iRenderer.onHandleCommand(EJniAppCmdTournamentResults);
			}
		});
	}
	
	/**
	 * Stores the connection error code as hi, then queues the connect-result command.
	 */
	public void fromPnbConnectionsEstablished(int errCode) {
		if (iRenderer == null)
			return;
		JNISetIntegerParam(EJniIntConnectToChannelsResult, errCode, 0);
		queueEvent(new Runnable() {
			public void run() {
				iRenderer.onHandleCommand(EJniAppCmdConnectResult);
			}
		});
	}
	
	/**
	 * These native calls run on whichever thread calls the public methods, not through queueEvent.
	 */
	private native void JNISetStringParam(int paramId, String paramValue);
    private native void JNISetIntegerParam(int paramId, int paramValHi, int paramValLo);
    private native void JNISetLongParam(int paramId, long paramValue);
    private native int JNIGetIntegerParam(int paramId);
    private native String JNIGetStringParam(int paramId);
    private native long JNIGetLongParam(int paramId);


	// Maps an Android key code to the app's key code; unmapped keys give EKeyNull.
	private int xlateKeyCode(int keyCode) {
		// EKeyNull (0) is the result for any key code without a case.
		int appCode = EKeyNull;
		switch(keyCode) {
		// Digits map to their ASCII characters; for example, KEYCODE_5 gives '5', which is 53.
		case KeyEvent.KEYCODE_0:
			appCode = '0';
			break;
		case KeyEvent.KEYCODE_1:
			appCode = '1';
			break;
		case KeyEvent.KEYCODE_2:
			appCode = '2';
			break;
		case KeyEvent.KEYCODE_3:
			appCode = '3';
			break;
		case KeyEvent.KEYCODE_4:
			appCode = '4';
			break;
		case KeyEvent.KEYCODE_5:
			appCode = '5';
			break;
		case KeyEvent.KEYCODE_6:
			appCode = '6';
			break;
		case KeyEvent.KEYCODE_7:
			appCode = '7';
			break;
		case KeyEvent.KEYCODE_8:
			appCode = '8';
			break;
		case KeyEvent.KEYCODE_9:
			appCode = '9';
			break;
		case KeyEvent.KEYCODE_APOSTROPHE:
			appCode = '\'';
			break;
		case KeyEvent.KEYCODE_AT:
			appCode = '@';
			break;
		// Back gives 27 here, but only onKeyUp uses it, because onKeyDown sends Back as a command.
		case KeyEvent.KEYCODE_BACK:
			appCode = EKeyEscape;
			break;
		case KeyEvent.KEYCODE_BACKSLASH:
			appCode = '\\';
			break;
		case KeyEvent.KEYCODE_CAMERA:
			appCode = EKeyNull;
			break;
		case KeyEvent.KEYCODE_COMMA:
			appCode = ',';
			break;
		case KeyEvent.KEYCODE_DEL:
			appCode = EKeyBackspace;
			break;
		case KeyEvent.KEYCODE_EQUALS:
			appCode = '=';
			break;
		// Some keys give other characters: grave gives '~', the bracket keys give '(' and ')', and
		// power gives '^'.
		case KeyEvent.KEYCODE_GRAVE:
			appCode = '~';
			break;
		case KeyEvent.KEYCODE_HOME:
			appCode = EKeyHome;
			break;
		case KeyEvent.KEYCODE_LEFT_BRACKET:
			appCode = '(';
			break;
		case KeyEvent.KEYCODE_MINUS:
			appCode = '-';
			break;
		case KeyEvent.KEYCODE_PERIOD:
			appCode = '.';
			break;
		case KeyEvent.KEYCODE_PLUS:
			appCode = '+';
			break;
		case KeyEvent.KEYCODE_POUND:
			appCode = '#';
			break;
		case KeyEvent.KEYCODE_POWER:
			appCode = '^';
			break;
		case KeyEvent.KEYCODE_RIGHT_BRACKET:
			appCode = ')';
			break;
		case KeyEvent.KEYCODE_SEMICOLON:
			appCode = ';';
			break;
		case KeyEvent.KEYCODE_SLASH:
			appCode = '/';
			break;
		case KeyEvent.KEYCODE_STAR:
			appCode = '*';
			break;
		// Letters always map to uppercase ASCII, so 'A' is 65; shift state is not consulted.
		case KeyEvent.KEYCODE_A: appCode = 'A';	break;
		case KeyEvent.KEYCODE_B: appCode = 'B';	break;
		case KeyEvent.KEYCODE_C: appCode = 'C';	break;
		case KeyEvent.KEYCODE_D: appCode = 'D';	break;
		case KeyEvent.KEYCODE_E: appCode = 'E';	break;
		case KeyEvent.KEYCODE_F: appCode = 'F';	break;
		case KeyEvent.KEYCODE_G: appCode = 'G';	break;
		case KeyEvent.KEYCODE_H: appCode = 'H';	break;
		case KeyEvent.KEYCODE_I: appCode = 'I';	break;
		case KeyEvent.KEYCODE_J: appCode = 'J';	break;
		case KeyEvent.KEYCODE_K: appCode = 'K';	break;
		case KeyEvent.KEYCODE_L: appCode = 'L';	break;
		case KeyEvent.KEYCODE_M: appCode = 'M';	break;
		case KeyEvent.KEYCODE_N: appCode = 'N';	break;
		case KeyEvent.KEYCODE_O: appCode = 'O';	break;
		case KeyEvent.KEYCODE_P: appCode = 'P';	break;
		case KeyEvent.KEYCODE_Q: appCode = 'Q';	break;
		case KeyEvent.KEYCODE_R: appCode = 'R';	break;
		case KeyEvent.KEYCODE_S: appCode = 'S';	break;
		case KeyEvent.KEYCODE_T: appCode = 'T';	break;
		case KeyEvent.KEYCODE_U: appCode = 'U';	break;
		case KeyEvent.KEYCODE_V: appCode = 'V';	break;
		case KeyEvent.KEYCODE_W: appCode = 'W';	break;
		case KeyEvent.KEYCODE_X: appCode = 'X';	break;
		case KeyEvent.KEYCODE_Y: appCode = 'Y';	break;
		case KeyEvent.KEYCODE_Z: appCode = 'Z';	break;
		case KeyEvent.KEYCODE_SPACE: appCode = EKeySpace; break;
		case KeyEvent.KEYCODE_TAB: appCode = EKeyTab; break;
		// The arrow keys map to 0x1009, 0x100a, 0x1007 and 0x1008, and the centre key maps to
		// EKeyDevice3.
		case KeyEvent.KEYCODE_DPAD_UP: appCode = EKeyUpArrow; break;
		case KeyEvent.KEYCODE_DPAD_DOWN: appCode = EKeyDownArrow; break;
		case KeyEvent.KEYCODE_DPAD_LEFT: appCode = EKeyLeftArrow; break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: appCode = EKeyRightArrow; break;
		case KeyEvent.KEYCODE_DPAD_CENTER: appCode = EKeyDevice3; break;
		case KeyEvent.KEYCODE_ENTER: appCode = EKeyEnter; break;
		// Modifier, menu, insert and page keys are listed explicitly but give EKeyNull, the same
		// as the default.
		case KeyEvent.KEYCODE_ALT_LEFT: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_ALT_RIGHT: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_CTRL_LEFT: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_CTRL_RIGHT: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_FUNCTION: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_MENU: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_META_LEFT: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_META_RIGHT: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_INSERT: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_PAGE_UP: appCode = EKeyNull; break;
		case KeyEvent.KEYCODE_PAGE_DOWN: appCode = EKeyNull; break;
		}
		return appCode;
	}

    
}
