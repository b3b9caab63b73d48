/*
 * Connects a native game engine to Android. As a GLSurfaceView renderer it forwards surface
 * creation, resizing, per-frame drawing, key and pointer input, and lifecycle commands to native
 * methods. It also exposes public fromJNI callbacks that the native side uses to load fonts,
 * rasterise single characters, turn drawable resources into GL textures, play sounds, fetch
 * localized strings and post dialog or market requests to a Handler. One int array, iPixels, is
 * shared both ways: it goes out with most native calls and fromJNIDrawCharacter fills it with
 * glyph pixels. Call order matters: onSurfaceCreated allocates the canvas and buffer and stores
 * the GL object, and drawing characters, loading textures and handling commands depend on it.
 */
package com.bradelia.mergeblocksfree;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements GLSurfaceView.Renderer, so the view calls onSurfaceCreated, onSurfaceChanged and
 * onDrawFrame on its rendering thread; the fromJNI methods are public so the native side can call
 * back into this object.
 */
class AppRenderer implements GLSurfaceView.Renderer {

	
	/**
	 * These methods have no Java body; the keyword native binds them to code outside Java through
	 * JNI. The int array several of them take is always iPixels, the 128 by 128 pixel buffer that
	 * fromJNIDrawCharacter also writes.
	 */
	private native void JNIInit(String savefilePathName, String sessionFilePathName, int extraOptions, int []argbBuffer);	// called before main() to allow the application to perform some initialisation
	/**
	 * Each int argument packs a width in the low 16 bits and a height in the high 16 bits, as
	 * built in onSurfaceChanged.
	 */
	private native void JNIResize(int viewWidthAndHeight, int bannerWidthAndHeight, int []argbBuffer);						// called when the surface has changed
	/**
	 * Called once per frame from onDrawFrame, with no arguments and no pixel buffer.
	 */
	private native void JNIRender();													// called when the surface needs rendering
	/**
	 * Called only from onKeyEvent, which passes its codes unchanged.
	 */
	private native void JNIKeyEvent(int eventCode, int keyCode, int []argbBuffer);		// handle a keyboard event
	/**
	 * Called only from onPointerEvent, with coordinates unchanged.
	 */
	private native void JNIPointerEvent(int eventCode, int xPixel, int yPixel, int []argbBuffer);	// handle a pointer event
	/**
	 * Called only from the pause branch of onHandleCommand, after the lifecycle-pause command has
	 * been sent.
	 */
	private native void JNIExternalize();												// called when the system intends to kill the application
	/**
	 * Reached from all three branches of onHandleCommand, so it never runs before onSurfaceCreated
	 * has stored the GL object.
	 */
	private native void JNIHandleCommand(int commandCode, int []argbBuffer);							// called when the attention of the application is requested
	/**
	 * Called only by fromJNILoadBitmap, after the texture has been generated and its pixels
	 * uploaded, to hand the identifier, texture name and size back.
	 */
	private native void JNISetBitmapInfo( int anIdentifier, int aTextureId, int aWidth, int aHeight );	// give back information after loading a bitmap

	/**
	 * Values placed in Message.what by fromJNIDisplayDialog and fromJNIDisplayMarketPlace; they
	 * are public so code holding the Handler can compare what against them.
	 */
	public final static int EJniMsgShowDialog = 0;
	public final static int EJniMsgLaunchMarketPlace = 1;
	
	/**
	 * The only parameter number fromJNIGetInteger recognises; it always answers 1 for it.
	 */
	private final static int EJniGetIntIsSignedIn = 0;
	
	/**
	 * Request codes the native side passes to fromJNIDisplayDialog. There each code becomes a
	 * different arg1: 0 and 1 pass through, 2 to 12 become code + 98 (7 gives 105), 13 becomes
	 * 120, 14 to 22 become code + 97, and 23 and 24 become 121 and 122.
	 */
	private final static int EJniShowDialogSignInSignOut = 0;
	private final static int EJniShowDialogShareScore = 1;
	private final static int EJniShowDialogGetIAPPrices = 2;
	private final static int EJniShowDialogPurchaseIAPItem = 3;
	private final static int EJniShowDialogAppStarted = 4;
	private final static int EJniShowDialogBackgroundMusicAllowed = 5;
	private final static int EJniShowDialogInterstitialAd = 6;
	private final static int EJniShowDialogRemoveAdverts = 7;
	private final static int EJniShowDialogExitRequested = 8;
	private final static int EJniShowDialogUpdateLeaderboard = 9;
	private final static int EJniShowDialogDisplayLeaderboard = 10;
	private final static int EJniShowDialogPrivacyDetails = 11;
	private final static int EJniShowDialogRateApplication = 12;
	private final static int EJniShowDialogReconstructed = 13;
	private final static int EJniShowDialogConsent = 14;
	private final static int EJniShowDialogEditPlayerName = 15;
	private final static int EJniShowDialogEditClubName = 16;
	private final static int EJniShowDialogNewClubName = 17;
	private final static int EJniShowDialogTournamentId = 18;
	private final static int EJniShowDialogRequestResults = 19;
	private final static int EJniShowDialogTournamentScore = 20;
	private final static int EJniShowDialogStartChannels = 21;
	private final static int EJniShowDialogStopChannel = 22;
	private final static int EJniShowDialogDebugInfo = 23;
	private final static int EJniShowDialogReportAnalytics = 24;
	
    /**
     * Fixed pool size for fromJNILoadFont; once all 24 slots are taken it returns -1 until
     * fromJNIDeleteFont frees one.
     */
    private final static int KMaxFontListEntries = 24;			// more than enough entries for the fonts and icons we use
    /**
     * With the height below, sets the size of iCanvasBitmap and of iPixels (128 * 128 = 16384
     * ints), and the row stride used when glyph pixels are copied out.
     */
    private final static int KMaxCharacterWidth = 128;			// resize fonts down to fit our 128 pixel texture
    private final static int KMaxCharacterHeight = 128;			// resize fonts down to fit our 128 pixel texture
	private final static int KGooglePlayCloudSlotId = 0;
	/**
	 * Separate bits of iAnimationPaused, so losing window focus and pausing the app are tracked
	 * independently and clearing one does not clear the other.
	 */
	private final static int KAnimPausedWindowFocus = 1;
	private final static int KAnimPausedAppLifeCycle = 2;
    
	//Application context for the thread
	private Context iThreadContext;

	//Handler that will give messages back to main thread
	private Handler iMessageHandler;

	//Open GL Object - used for loading textures only
	private GL10 iGl;

	//Array of size 1 to generate texture
	private int[] iTextureList = new int[1];
	
	//Font List
	private Paint[] iFontList;
	/**
	 * One marker per font slot: -1 means free, and a used slot holds its own index.
	 * fromJNILoadFont and fromJNIDeleteFont are the only writers after the constructor.
	 */
	private int[] iFontListItemUsed;
	
	//Canvas object to draw characters
	private Canvas iThreadCanvas;
	/**
	 * Backing bitmap of iThreadCanvas. It is created in onSurfaceCreated, so both stay null until
	 * the surface exists.
	 */
	private Bitmap iCanvasBitmap;
	
	//argb Buffer
	private int[] iPixels;
	
	//Number of frames rendered
	private int iRenderCount;
	
	//Dimensions of the banner
	private int iBannerWidth;
	/**
	 * Together with iBannerWidth, packed into one int by onSurfaceChanged and sent with every
	 * resize; neither changes after construction.
	 */
	private int iBannerHeight;
	/**
	 * A positive value adds bit 0x2 to the init options passed to JNIInit.
	 */
	private int iIsTablet;
	/**
	 * A positive value adds bit 0x4 to the init options passed to JNIInit.
	 */
	private int iPrivacyRequired;
	/**
	 * Public and overwritten by each fromJNIDialogMessage call, so it holds whichever text was set
	 * most recently.
	 */
	public String iDialogText;
	
	/**
	 * Bit set made of KAnimPausedWindowFocus and KAnimPausedAppLifeCycle; handleWindowFocusChanged
	 * and onHandleCommand each touch only their own bit.
	 */
	private int iAnimationPaused;
	/**
	 * Public; read and reset to 0 only in the resume branch of onHandleCommand, after the
	 * claim-reward command has been sent.
	 */
	public int iClaimRewardRequired;			// if non-zero - try to claim missed rewards
	
    /**
     * String identifiers the native side passes to fromJNILoadString, which maps each one to the
     * string resource with the same name. Changing a number here changes which text the native
     * caller receives for it.
     */
    private static final int R_STR_OPTIONS = 0;
    private static final int R_STR_OK = 1;
    private static final int R_STR_CANCEL = 2;
    private static final int R_STR_RETRY = 3;
    private static final int R_STR_SONGS = 4;
    private static final int R_STR_EXIT = 5;
    private static final int R_STR_RESET = 6;
    private static final int R_STR_BACK = 7;
    private static final int R_STR_CHANGE = 8;
    private static final int R_STR_DONE = 9;
    private static final int R_STR_PLAY = 10;
    private static final int R_STR_NEW_GAME = 11;
    private static final int R_STR_DELETE_GAME = 12;
    private static final int R_STR_GAME_DETAILS = 13;
    private static final int R_STR_REGISTER = 14;
    private static final int R_STR_HELP = 15;
    private static final int R_STR_VERSION = 16;
    private static final int R_STR_ABOUT = 17;
	private static final int R_STR_NEXT_GAME = 18;
	private static final int R_STR_REPLAY_GAME	= 19;
    private static final int R_STR_SWITCH_BOARDS = 20;
    private static final int R_STR_SWITCH_PIECES = 21;
    private static final int R_STR_SWITCH_BACKGROUND = 22;
    private static final int R_STR_SWITCH_VIEW = 23;
    private static final int R_STR_HIGH_SCORES = 24;
    private static final int R_STR_STATISTICS = 25;
    private static final int R_STR_PREFERENCES = 26;
    private static final int R_STR_OFF = 27;
    private static final int R_STR_ON = 28;
    private static final int R_STR_NO = 29;
    private static final int R_STR_YES = 30;
    private static final int R_STR_MOVE = 31;
    private static final int R_STR_HINT = 32;
    private static final int R_STR_PLAY_HINT = 33;
    private static final int R_STR_HINT_PLAY_HINT = 34;
    private static final int R_STR_UNDO = 35;
    private static final int R_STR_REDO = 36;
    private static final int R_STR_UNDO_ALL = 37;
    private static final int R_STR_REDO_ALL = 38;
    private static final int R_STR_CANCEL_UNDO = 39;
    private static final int R_STR_VIEW = 40;
    private static final int R_STR_SHOW_LEGAL_MOVES = 41;
    private static final int R_STR_PLAYER_NAME = 42;
    private static final int R_STR_TOOLTIP_SWITCH_VIEW = 43;
    private static final int R_STR_TOOLTIP_SWITCH_BOARDS = 44;
    private static final int R_STR_TOOLTIP_SWITCH_PIECES = 45;
    private static final int R_STR_TOOLTIP_SWITCH_BACKGROUND = 46;
    private static final int R_STR_SOUNDS = 47;
    private static final int R_STR_SOUNDS_OFF = 48;
    private static final int R_STR_SOUNDS_LOW = 49;
    private static final int R_STR_SOUNDS_MEDIUM = 50;
    private static final int R_STR_SOUNDS_HIGH = 51;
    private static final int R_STR_PIECE_INFO = 52;
    private static final int R_STR_GAME_INFO = 53;
    private static final int R_STR_ADVERT_TEXT = 54;
    private static final int R_STR_LANGUAGE_CODE = 55;
    private static final int R_STR_PLAYER = 56;
    private static final int R_STR_PERSON_NO_NAME = 57;
    private static final int R_STR_PERSON_NAME_DIALOG_PROMPT = 58;
    private static final int R_STR_HIGHSCORE_NAME_0 = 59;
    private static final int R_STR_HIGHSCORE_NAME_1 = 60;
    private static final int R_STR_HIGHSCORE_NAME_2 = 61;
    private static final int R_STR_HIGHSCORE_NAME_3 = 62;
    private static final int R_STR_HIGHSCORE_NAME_4 = 63;
    private static final int R_STR_HIGHSCORE_NAME_5 = 64;
    private static final int R_STR_HIGHSCORE_SCORE_0 = 65;
    private static final int R_STR_HIGHSCORE_SCORE_1 = 66;
    private static final int R_STR_HIGHSCORE_SCORE_2 = 67;
    private static final int R_STR_HIGHSCORE_SCORE_3 = 68;
    private static final int R_STR_HIGHSCORE_SCORE_4 = 69;
    private static final int R_STR_HIGHSCORE_SCORE_5 = 70;
    private static final int R_STR_GAME_OVER = 71;
    private static final int R_STR_GAME_OVER_GENERAL = 72;
    private static final int R_STR_GAME_OVER_HIGHSCORE = 73;
    private static final int R_STR_GAME_OVER_NEW_PB = 74;
    private static final int R_STR_GAME_OVER_AVG_UP = 75;
    private static final int R_STR_GAME_OVER_AVG_DOWN = 76;
    private static final int R_STR_GAME_OVER_AVG_SAME = 77;
    private static final int R_STR_GAME_OVER_LOSE = 78;
    private static final int R_STR_RESET_HIGHSCORES_DIALOG_TITLE = 79;
    private static final int R_STR_RESET_HIGHSCORES_DIALOG_INFO = 80;
    private static final int R_STR_RESET_STATISTICS_DIALOG_TITLE = 81;
    private static final int R_STR_RESET_STATISTICS_DIALOG_INFO = 82;
    private static final int R_STR_RESIGN_GAME_TITLE = 83;
    private static final int R_STR_RESIGN_GAME_MESSAGE = 84;
    private static final int R_STR_INVALID_MOVE = 85;
    private static final int R_STR_NO_FURTHER_MOVES = 86;
    private static final int R_STR_NO_PIECE_ONSQ = 87;
    private static final int R_STR_NO_LEGALMOVES = 88;
    private static final int R_STR_CROSS_PROMO_HEADER = 89;
    private static final int R_STR_CROSS_PROMO_FOOTER = 90;
    private static final int R_STR_BUY_NOW = 91;
    private static final int R_STR_RESTORE = 92;
    private static final int R_STR_REMOVE_ADVERTS = 93;
    private static final int R_STR_PRODUCT_PRICE = 94;
    private static final int R_STR_LEADERBOARD = 95;
    private static final int R_STR_LB_SCORE = 96;
    private static final int R_STR_SUBMIT = 97;
    private static final int R_STR_WORLD = 98;
    private static final int R_STR_COUNTRY = 99;
    private static final int R_STR_24HRS = 100;
    private static final int R_STR_FRIENDS = 101;
    private static final int R_STR_NO_SCORES_AVAILABLE = 102;
    private static final int R_STR_CROSS_PROMO_APP_1 = 103;
    private static final int R_STR_CROSS_PROMO_APP_2 = 104;
    private static final int R_STR_CROSS_PROMO_APP_3 = 105;
    private static final int R_STR_CROSS_PROMO_APP_4 = 106;
    private static final int R_STR_CROSS_PROMO_APP_5 = 107;
    private static final int R_STR_CROSS_PROMO_APP_6 = 108;
    private static final int R_STR_CROSS_PROMO_APP_7 = 109;
    private static final int R_STR_CROSS_PROMO_APP_8 = 110;
    private static final int R_STR_CROSS_PROMO_APP_9 = 111;
    private static final int R_STR_CROSS_PROMO_APP_10 = 112;
    private static final int R_STR_CROSS_PROMO_APP_11 = 113;
    private static final int R_STR_CROSS_PROMO_APP_12 = 114;
    private static final int R_STR_CROSS_PROMO_APP_13 = 115;
    private static final int R_STR_CROSS_PROMO_APP_14 = 116;
    private static final int R_STR_CROSS_PROMO_APP_15 = 117;
    private static final int R_STR_APP_TITLE = 118;
    private static final int R_STR_APP_VERSION_INFO = 119;
    private static final int R_STR_RATE_APP = 120;
    private static final int R_STR_SCORE = 121;
    private static final int R_STR_BEST = 122;
    private static final int R_STR_GAME_COMPLETE_INFO_1 = 123;
    private static final int R_STR_GAME_COMPLETE_INFO_2 = 124;
    private static final int R_STR_GAME_COMPLETE_INFO_3 = 125;
    private static final int R_STR_GAME_COMPLETE_INFO_4 = 126;
    private static final int R_STR_GAME_COMPLETE_INFO_5 = 127;
    private static final int R_STR_GAME_COMPLETE_BONUS = 128;
    private static final int R_STR_EARN_STARS_DIALOG_TITLE = 129;
    private static final int R_STR_EARN_STARS_DIALOG_INFO = 130;
    private static final int R_STR_EARN_STARS_2_INFO = 131;
    private static final int R_STR_PUZZLE_COMPLETE_DIALOG_TITLE = 132;
    private static final int R_STR_PUZZLE_COMPLETE = 133;
    private static final int R_STR_PUZZLE_FAILED_DIALOG_TITLE = 134;
    private static final int R_STR_PUZZLE_FAILED = 135;
    private static final int R_STR_ALL_PUZZLES_DONE_DIALOG_TITLE = 136;
    private static final int R_STR_ALL_PUZZLES_DONE = 137;
    private static final int R_STR_RESTART_PUZZLE = 138;
    private static final int R_STR_CHOOSE_PUZZLE = 139;
    private static final int R_STR_NO_MORE_PUZZLES = 140;
    private static final int R_STR_NO_HINT_AVAIL = 141;
    private static final int R_STR_SHOP_DIALOG_TITLE = 142;
    private static final int R_STR_GAME_INFO_ZEN = 143;
    private static final int R_STR_GAME_INFO_PUZZLE = 144;
    private static final int R_STR_GAME_INFO_2 = 145;
    private static final int R_STR_DETAILS = 146;
    private static final int R_STR_PRIVACY_1 = 147;
    private static final int R_STR_PRIVACY_2 = 148;
    private static final int R_STR_PRIVACY = 149;
    private static final int R_STR_CONSENT = 150;
    private static final int R_STR_TICKETS_REQUIRED_TITLE = 151;
    private static final int R_STR_TICKETS_REQUIRED_INFO = 152;
    private static final int R_STR_NO_ADVERT_AVAILABLE = 153;
    private static final int R_STR_BUY_TICKETZ_TITLE = 154;
	private static final int R_STR_BUY_TICKETS_INFO = 155;
	private static final int R_STR_BUY_250_TICKETZ	= 156;
    private static final int R_STR_BUY_500_TICKETZ = 157;
    private static final int R_STR_BUY_1000_TICKETZ = 158;
    private static final int R_STR_INSUFFICIENT_TICKETZ = 159;
    private static final int R_STR_CLUBS_TITLE = 160;
    private static final int R_STR_TOURNAMENTS_TITLE = 161;
    private static final int R_STR_TTYPE_PLAYERS = 162;
    private static final int R_STR_TTYPE_TIME = 163;
    private static final int R_STR_TTYPE_TIME_REMAINING = 164;
    private static final int R_STR_TTYPE_STARTS_IN = 165;
    private static final int R_STR_TOURNAMENT_RESULTS_TITLE = 166;
    private static final int R_STR_NEW_CLUB = 167;
    private static final int R_STR_DELETE_CLUB = 168;
    private static final int R_STR_EDIT_CLUB = 169;
    private static final int R_STR_JOIN_CLUB = 170;
    private static final int R_STR_CLUBNAME_DIALOG_TITLE = 171;
    private static final int R_STR_DELETE_CLUB_DIALOG_TITLE = 172;
    private static final int R_STR_DELETE_CLUB_DIALOG_INFO = 173;
    private static final int R_STR_ATTENTION = 174;
    private static final int R_STR_UNABLE_TO_COMMUNICATE_INFO = 175;
    private static final int R_STR_BUSY_COMMUNICATING = 176;
    private static final int R_STR_ABANDON_TOURNAMENT_1 = 177;
    private static final int R_STR_ABANDON_TOURNAMENT_2 = 178;
    private static final int R_STR_IGNORE = 179;
    private static final int R_STR_REJECT = 180;
    private static final int R_STR_ACCEPT = 181;
    private static final int R_STR_AVAILABLE_CLUBS = 182;
    private static final int R_STR_APPLY_TO_JOIN_CLUB = 183;
    private static final int R_STR_JOIN_CLUB_REQUEST = 184;
    private static final int R_STR_APPLICATION_TO_JOIN_REJECTED = 185;
    private static final int R_STR_APPLICATION_TO_JOIN_ACCEPTED = 186;
    private static final int R_STR_TOO_MANY_CLUBS = 187;
    private static final int R_STR_CLUB_HELP_1 = 188;
    private static final int R_STR_CLUB_HELP_2 = 189;
    private static final int R_STR_JOIN_CLUB_HELP_1 = 190;
    private static final int R_STR_AVAILABLE_CLUB_HELP_1 = 191;
    private static final int R_STR_AVAILABLE_CLUB_HELP_2 = 192;
    private static final int R_STR_TAP_TO_COLLECT = 193;
    private static final int R_STR_YOUR_BONUS = 194;
    private static final int R_STR_BOGOF_TITLE = 195;
    private static final int R_STR_BOGOF_INFO = 196;
    private static final int R_STR_GCLUB_TOURNAMENT_1 = 197;
    private static final int R_STR_GCLUB_TOURNAMENT_2 = 198;
    private static final int R_STR_GCLUB_TOURNAMENT_3 = 199;
    private static final int R_STR_GCLUB_TOURNAMENT_4 = 200;
    private static final int R_STR_GCLUB_TOURNAMENT_5 = 201;
    private static final int R_STR_GCLUB_TOURNAMENT_6 = 202;
    private static final int R_STR_GCLUB_TOURNAMENT_7 = 203;
    private static final int R_STR_GCLUB_TOURNAMENT_8 = 204;
    private static final int R_STR_GCLUB_TOURNAMENT_9 = 205;
    private static final int R_STR_GCLUB_TOURNAMENT_10 = 206;
	private static final int R_STR_GCLUB_TOURNAMENT_11 = 207;
	private static final int R_STR_GCLUB_TOURNAMENT_12 = 208;
	private static final int R_STR_GCLUB_TOURNAMENT_13 = 209;
	private static final int R_STR_GCLUB_TOURNAMENT_14 = 210;
	private static final int R_STR_GCLUB_TOURNAMENT_15 = 211;
	private static final int R_STR_GCLUB_TOURNAMENT_16 = 212;
	private static final int R_STR_GCLUB_TOURNAMENT_17 = 213;
	private static final int R_STR_GCLUB_TOURNAMENT_18 = 214;
	private static final int R_STR_GCLUB_TOURNAMENT_19 = 215;
	private static final int R_STR_GCLUB_TOURNAMENT_20 = 216;
	private static final int R_STR_GCLUB_TOURNAMENT_21 = 217;
	private static final int R_STR_GCLUB_TOURNAMENT_22 = 218;
	private static final int R_STR_GCLUB_TOURNAMENT_23 = 219;
	private static final int R_STR_GCLUB_TOURNAMENT_24 = 220;
	private static final int R_STR_TTYPE_MAX_ENTRANTS = 221;
	private static final int R_STR_TPLAYED_TITLE = 222;
	private static final int R_STR_TPLAYED_PLAYED = 223;
	private static final int R_STR_TPLAYED_FIRST = 224;
	private static final int R_STR_TPLAYED_SECOND = 225;
	private static final int R_STR_TPLAYED_THIRD = 226;
	private static final int R_STR_TPLAYED_ABANDONED = 227;
	private static final int R_STR_TPLAYED_NORESULT	= 228;
    private static final int R_STR_TPLAYED_TICKETZ = 229;
    private static final int R_STR_TPLAYED_WAITING = 230;
	private static final int R_STR_TPLAYED_INFO_1 = 231;
	private static final int R_STR_TPLAYED_INFO_2 = 232;
	private static final int R_STR_RESULTS_INFO_1 = 233;
	private static final int R_STR_RESULTS_INFO_2 = 234;

	/**
	 * Bits combined in iBackgroundMusicPaused by handlePauseResumeBackgroundMusic; while any bit
	 * remains set, background music is kept paused.
	 */
	public static final int ESoundFlagDisableVideoAd = 0x00000001;					// set if disabling sounds during showing video ad
	public static final int ESoundFlagDisableUserSetting = 0x00000002;				// set if disabling sounds in response to a user volume preference
	public static final int ESoundFlagDisableAppPaused = 0x00000004;				// set if disabling sounds when the application is not active
	/**
	 * The constructor sets this bit only when a background player exists. It keeps the flag word
	 * non-zero, so music stays paused until the first call that leaves only this bit; that call
	 * turns looping on and clears the word.
	 */
	public static final int ESoundFlagDisableLoopingRequired = 0x00000008;			// reuse this bit because it does not have a meaning related to sound playing

	/**
	 * Slot numbers into iMediaPlayers and iMediaPlayerSoundLoaded, and the indices the native side
	 * passes to fromJNIPlaySound. The constructor loads no file for slots 1 and 2, so they stay
	 * null and fromJNIPlaySound skips them.
	 */
	private final static int ESoundIdBackground = 0;
	private final static int ESoundIdDialogArrive = 1;
	private final static int ESoundIdDialogRemove = 2;
	private final static int ESoundIdPupBomb = 3;
	private final static int ESoundIdPupSplat = 4;
	private final static int ESoundIdPupBandit = 5;
	private final static int ESoundIdPupHint = 6;
	private final static int ESoundIdMergePieces = 7;
	private final static int ESoundIdNewGame = 8;
	private final static int ESoundIdGameOver = 9;
	private final static int ESoundIdResult1 = 10;
	private final static int ESoundIdResult2 = 11;
	private final static int ESoundIdResult3 = 12;
	private final static int ESoundIdResultAbandoned = 13;
	/**
	 * Length of both sound arrays and the exclusive upper bound fromJNIPlaySound checks, so index
	 * 14 and above are ignored.
	 */
	private final static int ELastSoundEffect = 14;
	/**
	 * One player per sound slot. A slot is null if no resource was loaded for it; otherwise it is
	 * created before its file is ready.
	 */
	private MediaPlayer[] iMediaPlayers;
	/**
	 * Set to 1 by the prepared listener once a player has finished preparing. fromJNIPlaySound
	 * plays a slot only when this is non-zero.
	 */
	private int[] iMediaPlayerSoundLoaded;
	
	/**
	 * Identifiers the native side passes to fromJNILoadBitmap and gets back in JNISetBitmapInfo.
	 * Only 2, 4, 6, 7, 100, 101, 102 and 104 have a resource there; any other value, for example
	 * EMbmTexture2 = 3, creates no texture and gets no reply.
	 */
	private static final int EMbmFont1 = 100;
	private static final int EMbmTexture1 = 2;
	private static final int EMbmTexture2 = 3;
	private static final int EMbmTexture3 = 4;
	private static final int EMbmTexture4 = 5;
	private static final int EMbmTexture5 = 6;
	private static final int EMbmTexture6 = 7;
	private static final int ELastMbmTexture = 8;
	private static final int EMbmFont2 = 104;
    
    
	/**
	 * Static, so it is shared by every AppRenderer instance and keeps its value across instances.
	 * It starts at 0, and the constructor sets it to the looping-required bit when the background
	 * player exists.
	 */
	private static int iBackgroundMusicPaused = 0;
    
    
    /**
     * Stores the view parameters, builds the font pool and claims its first slot, then creates
     * twelve sound players whose files prepare in the background. It then configures each non-null
     * player's looping, audio stream and listeners. The GL surface does not exist yet, so nothing
     * here touches GL or the pixel buffer.
     */
    public AppRenderer(Context aContext, Handler aHandler, int aBannerWidth, int aBannerHeight, int aIsTablet, int aPrivacyRequired) {

        //Set local variables
        iThreadContext = aContext;
        // Used only to post messages from fromJNIDisplayDialog and fromJNIDisplayMarketPlace.
        iMessageHandler = aHandler;
		// The banner size is packed and sent to native code on every resize. Tablet and privacy
		// become init option bits in onSurfaceCreated.
		iBannerWidth = aBannerWidth;
		iBannerHeight = aBannerHeight;
		iIsTablet = aIsTablet;
		iPrivacyRequired = aPrivacyRequired;
		// Starts with neither pause bit set.
		iAnimationPaused = 0;
        
        // Create the fonts

		iFontList = new Paint[KMaxFontListEntries];
		iFontListItemUsed = new int[KMaxFontListEntries];
		int counter;
		for (counter = 0; counter < KMaxFontListEntries ; counter ++)
		{
			iFontList[counter] = new Paint();
			iFontList[counter].setAntiAlias(true);
			// All 24 slots start free, so the call below receives slot 0.
			iFontListItemUsed[counter] = -1;				// item is unused
		}
        // Claims slot 0 with a 56-pixel text size and a stroke width of 4. The returned index, 0
        // at this point, is not kept.
        fromJNILoadFont(56, 4, 0);
        iRenderCount = 0;
        
        // Create the sounds
        
  		iMediaPlayers = new MediaPlayer[ELastSoundEffect];
  		// Both arrays are indexed by the ESoundId constants.
  		iMediaPlayerSoundLoaded = new int[ELastSoundEffect];
  		// Loaded flags start at 0, so no sound can be played before its prepared callback has run.
  		for (counter = 0 ; counter < ELastSoundEffect ; counter ++)
  			iMediaPlayerSoundLoaded[counter] = 0;
  			
		// Each call returns before its file is ready; prepareAsync finishes later, and the
		// listener then sets the slot's loaded flag. Slots 1 and 2 get no call and remain null.
		antiAndroidANRLoadingSounds(ESoundIdBackground, R.raw.background);
		antiAndroidANRLoadingSounds(ESoundIdPupBomb, R.raw.bomb);
		antiAndroidANRLoadingSounds(ESoundIdPupSplat, R.raw.splat);
		antiAndroidANRLoadingSounds(ESoundIdPupBandit, R.raw.bandit);
		antiAndroidANRLoadingSounds(ESoundIdPupHint, R.raw.hint);
		antiAndroidANRLoadingSounds(ESoundIdMergePieces, R.raw.merge);
		antiAndroidANRLoadingSounds(ESoundIdNewGame, R.raw.newgame);
        antiAndroidANRLoadingSounds(ESoundIdGameOver, R.raw.gameover);
        antiAndroidANRLoadingSounds(ESoundIdResult1, R.raw.results1);
        antiAndroidANRLoadingSounds(ESoundIdResult2, R.raw.results2);
        antiAndroidANRLoadingSounds(ESoundIdResult3, R.raw.results3);
        antiAndroidANRLoadingSounds(ESoundIdResultAbandoned, R.raw.abandoned);
  		
        // Background music is not set to loop here. Its slot instead puts the looping-required bit
        // into iBackgroundMusicPaused, so handlePauseResumeBackgroundMusic enables looping on its
        // first unpaused call. Every other loaded player is set to play once.
        for (counter = 0 ; counter < ELastSoundEffect ; counter ++)
        {
        	if (iMediaPlayers[counter] != null)		// skip sound slots that were never loaded
        	{
		        // All sounds, except background, do not loop
		        if (counter == ESoundIdBackground)
		        	iBackgroundMusicPaused = ESoundFlagDisableLoopingRequired;
		        else
		        	iMediaPlayers[counter].setLooping(false);
		        // Every player uses the music stream, so the hardware volume buttons act on these
		        // sounds.
		        iMediaPlayers[counter].setAudioStreamType(AudioManager.STREAM_MUSIC);		// Set the hardware buttons to control the music
		
				// Ignore completion and report playback errors as handled
				iMediaPlayers[counter].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		
					// Nothing happens on completion. A one-shot player stays in its completed
					// state, and fromJNIPlaySound's start() plays it again from the beginning.
					@Override
					public void onCompletion(MediaPlayer mp) {						
					}
				});
		  		
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener for it.
				iMediaPlayers[counter].setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {						
						return true;
					}
				});
        	}
        }
    }
    
    /**
     * Runs only when the garbage collector finalizes this object. It drops the font references,
     * releases each player's native resources and drops the canvas, bitmap and pixel buffer.
     */
    @Override
    protected void finalize()
    {
        // Delete all the fonts
		int counter;
		// The Paint objects need no release call, so the slots are simply cleared.
		for (counter = 0; counter < KMaxFontListEntries ; counter ++)
		{
			iFontList[counter] = null;
		}
    	
    	// Release all the sounds
    	for (counter = 0 ; counter < ELastSoundEffect ; counter ++)
    	{
            // Null slots, such as 1 and 2, are skipped before release; every slot is then cleared.
            if (iMediaPlayers[counter] != null)
            	iMediaPlayers[counter].release();
    		iMediaPlayers[counter] = null;
    	}
    	
    	// Delete all the bitmaps
    	iPixels = null;
    	iThreadCanvas = null;
       	iCanvasBitmap = null;
    }
    
    /**
     * Creates the player for fileIndex and starts preparing the raw resource without blocking the
     * calling thread. The player is stored in its slot before the resource is opened, so the slot
     * is non-null even when this method returns early. Its loaded flag changes only if preparation
     * completes.
     */
    public void antiAndroidANRLoadingSounds(int fileIndex, int resourceID)
    {
    	iMediaPlayers[fileIndex] = new MediaPlayer();
		// The callback receives only the player, so the listener finds its slot by comparing
		// references against iMediaPlayers.
		iMediaPlayers[fileIndex].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				
				// find the mediaplayer just finished buffering and mark it as loaded
				int counter;
				// Stops at the first match. Each slot holds its own player, so at most one flag is
				// set per callback.
				for (counter = 0; counter < ELastSoundEffect; counter ++){
					if (iMediaPlayers[counter] == mp){
						iMediaPlayerSoundLoaded[counter] = 1;
						break;
					}
				}
			}
		});

    	
		// A raw resource lives inside the package file, so it comes back as a descriptor plus a
		// start offset and length. setDataSource needs all three to read just that region.
		AssetFileDescriptor assetsData = iThreadContext.getResources().openRawResourceFd(resourceID);
		if (assetsData == null){
			return;
		}
		// An exception from setDataSource or prepareAsync is caught and ignored. With no
		// preparation finished, the loaded flag stays 0 and fromJNIPlaySound skips that slot.
		try{
			iMediaPlayers[fileIndex].setDataSource(assetsData.getFileDescriptor(), assetsData.getStartOffset(), assetsData.getLength());
			// Load asynchronously; the prepared listener marks the sound as loaded
			iMediaPlayers[fileIndex].prepareAsync();
			assetsData.close();
		}catch(Exception e){
		}    	
    }
    

	/**
	 * Called when the surface is created, used to set up the character canvas and initialise the native code.
	 * This is a callback method for the GLSurfaceView.Renderer interface.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// Set local variables
		iGl = gl;
		
		// Create a bitmap for drawing characters
		iCanvasBitmap = Bitmap.createBitmap(KMaxCharacterWidth, KMaxCharacterHeight, Bitmap.Config.ARGB_8888);
		// Text is drawn through this canvas into iCanvasBitmap, and fromJNIDrawCharacter then
		// reads the pixels back into iPixels.
		iThreadCanvas = new Canvas(iCanvasBitmap);
		// 16384 ints, one per pixel of the 128 by 128 bitmap. This array is passed to native code
		// from now on, and a fresh one replaces it each time the surface is created.
		iPixels = new int[KMaxCharacterWidth * KMaxCharacterHeight];
		// Every element is set to one fixed ARGB value before JNIInit first receives the buffer.
		Arrays.fill(iPixels, 0, (KMaxCharacterWidth * KMaxCharacterHeight), 0xff123456);
		
        // Build the save file and session file paths in the app data directory
    	String dataDir = iThreadContext.getFilesDir().getParent();		// where to save
		// getFilesDir().getParent() is the app's data directory, one level above files. Both paths
		// are that directory, a separator and a file name, so the session path is the parent, then
		// the separator, then GameSessionZ.bin.
		String savefilePathName = dataDir.concat(File.separator);
        String sessionFilePathName = savefilePathName.concat("GameSessionZ.bin");
        // The session path must be built before this line, because this line overwrites the shared
        // separator-terminated prefix; swapping the two would put both file names into the session
        // path.
        savefilePathName = savefilePathName.concat("ZmGameServerZ.bin");
		
		// Call JNIInit - Used to initialise variables and determine size of screen
		int extraInitOptions = 0x00000001;
		if (iIsTablet > 0)
			extraInitOptions |= 0x00000002;
		if (iPrivacyRequired > 0)
			extraInitOptions |= 0x00000004;
        extraInitOptions |= 0x00000008;
		// JNIInit gets the same iPixels array that resize, input events and commands pass later.
		JNIInit(savefilePathName, sessionFilePathName, extraInitOptions, iPixels);

	}

	/**
	 * Notifies the renderer that the height or width of the surface has changed
	 * This is a callback method for the GLSurfaceView.Renderer interface.
	 */	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		// Pack each size into one int: width in the low 16 bits, height in the high 16 bits
		int widthAndHeight = width + (height << 16);
        // Uses the banner size fixed at construction, so the banner value is identical on every
        // resize.
        int bannerWidthAndHeight = iBannerWidth + (iBannerHeight << 16);   
		// The gl argument is not forwarded; only the packed sizes and the shared buffer go to
		// native code.
		JNIResize(widthAndHeight, bannerWidthAndHeight, iPixels);
	}


	/**
	 * Draws a frame on the screen
	 * This is a callback method for the GLSurfaceView.Renderer interface.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		
		//Allow the engine to render the screen
		JNIRender();	
		
		//Increment render count
		iRenderCount++;
	}

    // Handler for keyboard events
    public void onKeyEvent(int eventCode, int keyCode) {
    
        // Codes are passed through untranslated, along with the shared pixel buffer.
        JNIKeyEvent(eventCode, keyCode, iPixels);
    }

    // Handler for pointer events
    public void onPointerEvent(int eventCode, int xPixel, int yPixel) {
        
        // Pixel coordinates go through unchanged; no scaling is applied here.
        JNIPointerEvent(eventCode, xPixel, yPixel, iPixels);
    }


    /**
     * Sends a command code to native code and expands pause and resume. Pause sends the
     * lifecycle-pause command, then externalizes state and sets the lifecycle pause bit. Resume
     * sends lifecycle-resume, clears that bit and replays a pending reward claim. Any other code
     * is passed on as it is.
     */
    public void onHandleCommand(int eventCode) {

    	// iGl is set only in onSurfaceCreated, so commands that arrive earlier are logged and
    	// dropped, not queued for later.
    	if (iGl == null)
    	{
    		Log.i("onHandleCommand", "iGl is NULL!");
    		return;
    	}

    	if (eventCode == AppGLSurfaceView.EInternalCmdOnPause)			// application paused
    	{
    		// The pause command goes out before JNIExternalize, so native code is told about the
    		// pause before it is asked to externalize.
    		JNIHandleCommand(AppGLSurfaceView.EJniAppCmdLifeCyclePause, iPixels);
    		JNIExternalize();
    		iAnimationPaused |= KAnimPausedAppLifeCycle;
    		
    	}
    	else if (eventCode == AppGLSurfaceView.EInternalCmdOnResume)		// application resumed
    	{
    		JNIHandleCommand(AppGLSurfaceView.EJniAppCmdLifeCycleResume, iPixels);
    		// Clears only the lifecycle bit; if window focus is still lost, KAnimPausedWindowFocus
    		// stays set.
    		iAnimationPaused &= ~KAnimPausedAppLifeCycle;
    		
    		// Try to claim rewards that were missed while paused
    		if (iClaimRewardRequired != 0)
    		{
    			Log.i("AppRenderer", "claimReward was paused, poked it");
    			// The reward command follows the resume command, so native code has resumed before
    			// the claim arrives. Resetting the flag afterwards means one resume replays the
    			// claim only once.
    			JNIHandleCommand(AppGLSurfaceView.EJniAppCmdClaimReward, iPixels);
    			iClaimRewardRequired = 0;
    		}	
    	}
    	else
    	{
    		// Only the internal pause and resume codes are translated to EJniAppCmd codes; every
    		// other value reaches native code unchanged.
    		JNIHandleCommand(eventCode, iPixels);
    	}
    }

    // Pause the animation when the application does not have window focus
    public void handleWindowFocusChanged( boolean aFocus)
    {
    	// For example, losing focus gives 1, pausing then gives 3, resuming clears bit 2 to leave
    	// 1, and regaining focus gives 0.
    	if (aFocus)
    		iAnimationPaused &= ~KAnimPausedWindowFocus;
    	else
    		iAnimationPaused |= KAnimPausedWindowFocus;
    }

    // Callback methods called by the JNI code

	public void fromJNIExternalize(byte [] byteBuffer){
		
	}


	// JNI Functions to access Java
	
    public void fromJNIDeleteFont(int fontIndex) {
    	
    	// Marks the slot free so fromJNILoadFont can hand it out again; the Paint stays and is
    	// reconfigured when reused. fontIndex must lie in 0 to 23.
    	iFontListItemUsed[fontIndex] = -1;
    }

	/**
	 * First-fit allocation: scans slots from 0, takes the first free one, applies the text size
	 * and stroke width, marks it used and returns its index, or -1 when all 24 are taken. The
	 * third argument is ignored. After the constructor claims slot 0 the next call returns 1; if
	 * slot 0 is then deleted, the following call returns 0 again.
	 */
	public int fromJNILoadFont(int sizeInPixels, int strokeWidth, int unused3)
	{
		Paint workingFont = null;
		int foundIndex = -1;
		
		int counter = 0;
		for (; counter < KMaxFontListEntries; counter++)
		{
			// Only a negative marker counts as free.
			if (iFontListItemUsed[counter] < 0 )
			{
				workingFont = iFontList[counter];
				workingFont.setTextSize(sizeInPixels);
				workingFont.setStrokeWidth(strokeWidth);
				// Any non-negative marker means used; the slot's own index is stored.
				iFontListItemUsed[counter] = counter;
				foundIndex = counter;
				break;
			}
		}	
		return ( foundIndex );
	}
    

	/**
	 * Draws the first char of unicodeChar in white on the cleared 128 by 128 canvas and copies the
	 * top charHeight rows into iPixels. It returns the size packed as (height << 16) + width.
	 * Example: ascent -45.5 and descent 12.2 give a height of (int)57.7 + 1 = 58; a width of 30
	 * returns 58 * 65536 + 30 = 3801118. fontIndex must name a slot in 0 to 23.
	 */
	public int fromJNIDrawCharacter(char []unicodeChar, int fontIndex) {
		
		// We have to directly draw the character into a bitmap and return the pixels
		// as a scan-line block to the native code which will create the texture
		
		// Fill the character bitmap
		
		Paint workingFont = iFontList[fontIndex];
		// The height comes from font metrics, not from the glyph, so every character of a font
		// gets the same height. It must stay at or below 128, or getPixels is asked for more rows
		// than the bitmap holds.
		int charHeight = (int)(workingFont.descent() - workingFont.ascent()) + 1;
		// Measures only the first character and truncates the width toward zero.
		int charWidth = (int)(workingFont.measureText(unicodeChar, 0, 1));
		// With a zero width, iPixels keeps its previous contents, but the height is still returned
		// in the upper 16 bits.
		if (charWidth > 0)			// skip zero-width characters
		{
			// CLEAR mode zeroes colour and alpha, so nothing of the previous glyph is left behind.
			iThreadCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			// The colour is set on every call because a slot's Paint is shared and may have been
			// reconfigured since.
			workingFont.setColor(Color.WHITE);
			// The baseline sits at y = -ascent, so the top of the font's ascent lands on row 0;
			// for example, an ascent of -45.5 puts the baseline at 45.5.
			iThreadCanvas.drawText(unicodeChar, 0, 1, 0, - workingFont.ascent(), workingFont);
			// A stride of 128 puts glyph row r at iPixels[r * 128]. All 128 columns of each row
			// are copied, and rows below charHeight keep whatever an earlier call left there.
			iCanvasBitmap.getPixels(iPixels, 0, KMaxCharacterWidth, 0, 0, KMaxCharacterWidth, charHeight);
		}
		return ((charHeight << 16) + charWidth);
	}

	/**
	 * Decodes the drawable chosen by anIdentifier at its stored pixel size, uploads it as a new GL
	 * texture with nearest filtering, and reports the texture name and size through
	 * JNISetBitmapInfo. It then recycles the Java bitmap. It calls iGl directly, so it must run on
	 * the thread that owns the GL context, after onSurfaceCreated.
	 */
	public void fromJNILoadBitmap(int anIdentifier){
		
		// load a bitmap and make a texture from it
		
		// decode a bitmap from a resource identifier but do not allow the decoder to do anything dependent on screen density
		Resources resources = iThreadContext.getResources();
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		// Turning off density scaling keeps the decoded size equal to the file's pixel size, so a
		// 1024 by 1024 image stays 1024 by 1024 on any screen.
		localOptions.inScaled = false;
		
		Bitmap documentBitmap = null;
		// An identifier with no case leaves documentBitmap null, so the rest of the method does
		// nothing.
		switch ( anIdentifier )
		{
			case EMbmFont1:
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.font2_1024x1024_0, localOptions);
				break;
			// EMbmFont1 + 1 and + 2 (101 and 102) select further font pages with no constant of
			// their own.
			case EMbmFont1 + 1:
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.font2_1024x1024_1, localOptions);
				break;
			case EMbmFont1 + 2:
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.font2_1024x1024_2, localOptions);
				break;
			case EMbmTexture1:
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.texture1_2048x2048, localOptions);
				break;
			case EMbmTexture3:
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.texture3_1024x1024, localOptions);
				break;
			case EMbmTexture5:
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.texture5_1024x1024, localOptions);
				break;
			case EMbmTexture6:
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.texture6_2048x2048, localOptions);
				break;
			case EMbmFont2:
				documentBitmap = BitmapFactory.decodeResource(resources, R.drawable.font2_48_1024x1024_0, localOptions);
				break;
		}
		
		// A null bitmap, from an unknown identifier or a failed decode, produces no texture and no
		// JNISetBitmapInfo reply.
		if (documentBitmap != null){
			// retrieve the bitmap properties
			int textureWidth = documentBitmap.getWidth();
			int textureHeight = documentBitmap.getHeight();
			
			// Generate a texture to be used for the bitmap
			iGl.glGenTextures(1, iTextureList, 0);
		 
			// Bound the texture
			iGl.glBindTexture(GL10.GL_TEXTURE_2D, iTextureList[0]);
		 
			// Use nearest sampling for both magnification and minification
			iGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
			// The minification filter has to be set: the GL default expects mipmaps, and only
			// level 0 is uploaded here, so the texture would otherwise be incomplete. Nearest
			// sampling also keeps texels from blending.
			iGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			
			// Get information from the android Bitmap into a texture we can render with
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, documentBitmap, 0);
			
			// Call a function to set the data
			JNISetBitmapInfo(anIdentifier, iTextureList[0], textureWidth, textureHeight);
		    
		    // Clear the bitmap
		    documentBitmap.recycle();
		}
	}


	// Translate the native dialog request into a message for the main thread; unknown requests are ignored
	public void fromJNIDisplayDialog(int dialogFunctionality, int extraInformation){
		
		// The message is tied to iMessageHandler, so sending it delivers it to that handler's
		// thread.
		Message msg = iMessageHandler.obtainMessage();
		msg.what = EJniMsgShowDialog;
		// This placeholder is overwritten by every known case; unknown codes leave through the
		// default branch before anything is sent.
		msg.arg1 = -1;
		
        switch (dialogFunctionality)
        {
        // Codes 0 and 1 keep their own value as arg1; the codes after them move into the 100s.
        case EJniShowDialogSignInSignOut:
        	msg.arg1 = 0;
        	break;
        
        case EJniShowDialogShareScore:
        	msg.arg1 = 1;
        	break;
        
        case EJniShowDialogGetIAPPrices:
        	msg.arg1 = 100;
        	break;

        case EJniShowDialogPurchaseIAPItem:
        	msg.arg1 = 101;
        	break;
        
        case EJniShowDialogAppStarted:
        	msg.arg1 = 102;
        	break;
        
        case EJniShowDialogBackgroundMusicAllowed:
        	msg.arg1 = 103;
        	break;
        	
        case EJniShowDialogInterstitialAd:
        	msg.arg1 = 104;
        	break;

        case EJniShowDialogRemoveAdverts:
        	msg.arg1 = 105;
        	break;
        
        case EJniShowDialogExitRequested:
        	msg.arg1 = 106;
        	break;
        
        case EJniShowDialogUpdateLeaderboard:
        	msg.arg1 = 107;
        	break;
        	
        case EJniShowDialogDisplayLeaderboard:
        	msg.arg1 = 108;
        	break;
        	
        case EJniShowDialogPrivacyDetails:
        	msg.arg1 = 109;
        	break;

        case EJniShowDialogRateApplication:
        	msg.arg1 = 110;
        	break;
        	
        // Code 13 gives 120, while its neighbours 12 and 14 give 110 and 111; the message carries
        // the arg1 value, not the native code.
        case EJniShowDialogReconstructed:
        	msg.arg1 = 120;
        	break;
        	
        case EJniShowDialogConsent:
        	msg.arg1 = 111;
        	break;
        
        case EJniShowDialogEditPlayerName:
        	msg.arg1 = 112;
        	break;
        	
        case EJniShowDialogEditClubName:
        	msg.arg1 = 113;
        	break;
        	
        case EJniShowDialogNewClubName:
        	msg.arg1 = 114;
        	break;
        	
        case EJniShowDialogTournamentId:
        	msg.arg1 = 115;
        	break;
        	
        case EJniShowDialogRequestResults:
        	msg.arg1 = 116;
        	break;
        	
        case EJniShowDialogTournamentScore:
        	msg.arg1 = 117;
        	break;
        	
        case EJniShowDialogStartChannels:
        	msg.arg1 = 118;
        	break;
        	
        case EJniShowDialogStopChannel:
        	msg.arg1 = 119;
        	break;
        	
        // Codes 23 and 24 continue after 120 with 121 and 122.
        case EJniShowDialogDebugInfo:
        	msg.arg1 = 121;
        	break;
        	
        case EJniShowDialogReportAnalytics:
        	msg.arg1 = 122;
        	break;
        	
        // An unrecognised code returns here, so no message is posted for it.
        default:
        	return;
        	
        } //end switch(dialogFunctionality)

		// extraInformation is passed through untouched in arg2.
		msg.arg2 = extraInformation;
		// sendMessage only queues the message, so this returns before the handler thread acts on
		// it.
		iMessageHandler.sendMessage(msg);

	}	
	

    // In certain situations the native code will want the java code to have set the dialog message by the time fromJNIDisplayDialog is called
	public void fromJNIDialogMessage(char [] text, int length){
		// The string is built from every element of text; the length argument does not limit it.
		iDialogText = new String(text);
	}

	// Ask the main thread to launch the market place
	public void fromJNIDisplayMarketPlace(int marketNamePointer){
		// The received integer travels unchanged in arg1, and arg2 is fixed at -1.
		Message msg = iMessageHandler.obtainMessage();
		msg.what = EJniMsgLaunchMarketPlace;
		msg.arg1 = marketNamePointer;
		msg.arg2 = -1;
        // The message is queued for the handler's thread, not handled here.
        iMessageHandler.sendMessage(msg);
	}


	/**
	 * Clears bits in the shared flag word, then sets bits, so a bit named in both arguments ends
	 * up set. It then pauses background music if any bit remains, and otherwise starts it if it is
	 * not playing. Example: from 0, setting ESoundFlagDisableAppPaused (4) pauses; a later call
	 * clearing 4 leaves 0 and resumes playback.
	 */
	public void handlePauseResumeBackgroundMusic( int flagsToSet, int flagsToClear)
	{
		// force enable and disable all the flags according to what the native code wants
		iBackgroundMusicPaused &= ~flagsToClear;
		iBackgroundMusicPaused |= flagsToSet;
		
		// The looping-required bit is set in the constructor only when a background player exists.
		// Looping is switched on once, on the first call where no disable flag remains. That call
		// then resets all flags to 0 and goes on to start playback like any call with no flags set.
		if ((iBackgroundMusicPaused & ESoundFlagDisableLoopingRequired) != 0)
		{
			// True only when bit 8 is the one bit left, that is, when no reason to keep music
			// paused remains.
			if ((iBackgroundMusicPaused & ~ESoundFlagDisableLoopingRequired) == 0)
			{
				// Without a background player the word keeps bit 8, so only the pause branch below
				// is reached, and it finds nothing to pause.
				if (iMediaPlayers[ESoundIdBackground] != null)
				{
		    		iBackgroundMusicPaused = 0;		// flag that we have done the main thing
		    		
		    		// changing to enable looping is only done in this function
		    		iMediaPlayers[ESoundIdBackground].setLooping(true);
				}
			}
		}
   		// Pauses only a player that is playing, so repeated pause requests are harmless.
   		if (iBackgroundMusicPaused != 0)
   		{
   			if (iMediaPlayers[ESoundIdBackground] != null)
   			{
				if (iMediaPlayers[ESoundIdBackground].isPlaying())
					iMediaPlayers[ESoundIdBackground].pause();
   			}
   		}
   		else
   		{
   			// Starts only when not already playing, so repeated resume requests do not restart the
   			// track.
   			if (iMediaPlayers[ESoundIdBackground] != null)
   			{
				if (!iMediaPlayers[ESoundIdBackground].isPlaying())
					iMediaPlayers[ESoundIdBackground].start();
   			}
   		}
	}

	/**
	 * Starts the player for fileIndex only when three checks pass: the ringer is in normal mode,
	 * the index is within 0 to 13, and the sound has finished preparing. Otherwise it returns
	 * silently. For example, index 14 fails the range check, and index 1 fails because its slot
	 * was never loaded.
	 */
	public void fromJNIPlaySound(int fileIndex){

		// Only play sounds when the ringer is in normal mode, even when the native code tries to force sounds
		AudioManager localAudioManager = (AudioManager) iThreadContext.getSystemService(Context.AUDIO_SERVICE);
		// The ringer check comes first, so silent and vibrate modes suppress every sound before
		// the index is even examined.
		if (localAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
			return;
			
    	// Only play sounds if the index is in range.
		if ( ( fileIndex >= 0 ) && ( fileIndex < ELastSoundEffect) )
		{
			// If MediaPlayer has not finished preparing the audio file then skip playing it
			if (iMediaPlayerSoundLoaded[fileIndex] == 0)
				return;
	
			// Play the sound specified by the index
            if (iMediaPlayers[fileIndex] != null)
            {
				// A one-shot player that has completed plays again from the beginning when
				// started.
				iMediaPlayers[fileIndex].start();
    		}
		}
	}

	
	/**
	 * Maps a native string identifier to the string resource with the same name and returns it as
	 * plain text. Identifiers with no case, such as 235 or -1, fall back to the application title
	 * instead of failing.
	 */
	public String fromJNILoadString(int resourceId)
	{
		// Assigned in every branch, including the default, so it is never unset at the return.
		CharSequence s;
        Resources resources = iThreadContext.getResources();
        switch ( resourceId )
        {
        // Each case pairs a constant with the resource of the same name. A new string needs both a
        // constant above and a case here, or its identifier silently returns the title.
        case R_STR_OPTIONS:
        	s = resources.getText(R.string.R_STR_OPTIONS);
        	break;
        case R_STR_OK:
        	s = resources.getText(R.string.R_STR_OK);
        	break;
        case R_STR_CANCEL:
        	s = resources.getText(R.string.R_STR_CANCEL);
        	break;
        case R_STR_RETRY:
        	s = resources.getText(R.string.R_STR_RETRY);
        	break;
        case R_STR_SONGS:
        	s = resources.getText(R.string.R_STR_SONGS);
        	break;
        case R_STR_EXIT:
        	s = resources.getText(R.string.R_STR_EXIT);
        	break;
        case R_STR_RESET:
        	s = resources.getText(R.string.R_STR_RESET);
        	break;
        case R_STR_BACK:
        	s = resources.getText(R.string.R_STR_BACK);
        	break;
        case R_STR_CHANGE:
        	s = resources.getText(R.string.R_STR_CHANGE);
        	break;
        case R_STR_DONE:
        	s = resources.getText(R.string.R_STR_DONE);
        	break;
        case R_STR_PLAY:
        	s = resources.getText(R.string.R_STR_PLAY);
        	break;
        case R_STR_NEW_GAME:
        	s = resources.getText(R.string.R_STR_NEW_GAME);
        	break;
        case R_STR_DELETE_GAME:
        	s = resources.getText(R.string.R_STR_DELETE_GAME);
        	break;
        case R_STR_GAME_DETAILS:
        	s = resources.getText(R.string.R_STR_GAME_DETAILS);
        	break;
        case R_STR_REGISTER:
        	s = resources.getText(R.string.R_STR_REGISTER);
        	break;
        case R_STR_HELP:
            s = resources.getText(R.string.R_STR_HELP);
            break;
        case R_STR_VERSION:
            s = resources.getText(R.string.R_STR_VERSION);
            break;
        case R_STR_ABOUT:
            s = resources.getText(R.string.R_STR_ABOUT);
            break;
        case R_STR_NEXT_GAME:
        	s = resources.getText(R.string.R_STR_NEXT_GAME);
        	break;
        case R_STR_REPLAY_GAME:
        	s = resources.getText(R.string.R_STR_REPLAY_GAME);
        	break;
        case R_STR_SWITCH_BOARDS:
        	s = resources.getText(R.string.R_STR_SWITCH_BOARDS);
        	break;
        case R_STR_SWITCH_PIECES:
        	s = resources.getText(R.string.R_STR_SWITCH_PIECES);
        	break;
        case R_STR_SWITCH_BACKGROUND:
        	s = resources.getText(R.string.R_STR_SWITCH_BACKGROUND);
        	break;
        case R_STR_SWITCH_VIEW:
        	s = resources.getText(R.string.R_STR_SWITCH_VIEW);
        	break;
        case R_STR_HIGH_SCORES:
        	s = resources.getText(R.string.R_STR_HIGH_SCORES);
        	break;
        case R_STR_STATISTICS:
        	s = resources.getText(R.string.R_STR_STATISTICS);
        	break;
        case R_STR_PREFERENCES:
        	s = resources.getText(R.string.R_STR_PREFERENCES);
        	break;
        case R_STR_OFF:
        	s = resources.getText(R.string.R_STR_OFF);
        	break;
        case R_STR_ON:
        	s = resources.getText(R.string.R_STR_ON);
        	break;
        case R_STR_NO:
        	s = resources.getText(R.string.R_STR_NO);
        	break;
        case R_STR_YES:
        	s = resources.getText(R.string.R_STR_YES);
        	break;
        case R_STR_MOVE:
        	s = resources.getText(R.string.R_STR_MOVE);
        	break;
        case R_STR_HINT:
        	s = resources.getText(R.string.R_STR_HINT);
        	break;
        case R_STR_PLAY_HINT:
        	s = resources.getText(R.string.R_STR_PLAY_HINT);
        	break;
        case R_STR_HINT_PLAY_HINT:
        	s = resources.getText(R.string.R_STR_HINT_PLAY_HINT);
        	break;
        case R_STR_UNDO:
        	s = resources.getText(R.string.R_STR_UNDO);
        	break;
        case R_STR_REDO:
        	s = resources.getText(R.string.R_STR_REDO);
        	break;
        case R_STR_UNDO_ALL:
        	s = resources.getText(R.string.R_STR_UNDO_ALL);
        	break;
        case R_STR_REDO_ALL:
        	s = resources.getText(R.string.R_STR_REDO_ALL);
        	break;
        case R_STR_CANCEL_UNDO:
        	s = resources.getText(R.string.R_STR_CANCEL_UNDO);
        	break;
        case R_STR_VIEW:
        	s = resources.getText(R.string.R_STR_VIEW);
        	break;
        case R_STR_SHOW_LEGAL_MOVES:
        	s = resources.getText(R.string.R_STR_SHOW_LEGAL_MOVES);
        	break;
        case R_STR_PLAYER_NAME:
        	s = resources.getText(R.string.R_STR_PLAYER_NAME);
        	break;
        case R_STR_TOOLTIP_SWITCH_VIEW:
        	s = resources.getText(R.string.R_STR_TOOLTIP_SWITCH_VIEW);
        	break;
        case R_STR_TOOLTIP_SWITCH_BOARDS:
        	s = resources.getText(R.string.R_STR_TOOLTIP_SWITCH_BOARDS);
        	break;
        case R_STR_TOOLTIP_SWITCH_PIECES:
        	s = resources.getText(R.string.R_STR_TOOLTIP_SWITCH_PIECES);
        	break;
        case R_STR_TOOLTIP_SWITCH_BACKGROUND:
        	s = resources.getText(R.string.R_STR_TOOLTIP_SWITCH_BACKGROUND);
        	break;
        case R_STR_SOUNDS:
        	s = resources.getText(R.string.R_STR_SOUNDS);
        	break;
        case R_STR_SOUNDS_OFF:
        	s = resources.getText(R.string.R_STR_SOUNDS_OFF);
        	break;
        case R_STR_SOUNDS_LOW:
        	s = resources.getText(R.string.R_STR_SOUNDS_LOW);
        	break;
        case R_STR_SOUNDS_MEDIUM:
        	s = resources.getText(R.string.R_STR_SOUNDS_MEDIUM);
        	break;
        case R_STR_SOUNDS_HIGH:
        	s = resources.getText(R.string.R_STR_SOUNDS_HIGH);
        	break;
        case R_STR_PIECE_INFO:
        	s = resources.getText(R.string.R_STR_PIECE_INFO);
        	break;
        case R_STR_GAME_INFO:
        	s = resources.getText(R.string.R_STR_GAME_INFO);
        	break;
        case R_STR_ADVERT_TEXT:
        	s = resources.getText(R.string.R_STR_ADVERT_TEXT);
        	break;
        case R_STR_LANGUAGE_CODE:
        	s = resources.getText(R.string.R_STR_LANGUAGE_CODE);
        	break;
        case R_STR_PLAYER:
        	s = resources.getText(R.string.R_STR_PLAYER);
        	break;
        case R_STR_PERSON_NO_NAME:
        	s = resources.getText(R.string.R_STR_PERSON_NO_NAME);
        	break;
        case R_STR_PERSON_NAME_DIALOG_PROMPT:
        	s = resources.getText(R.string.R_STR_PERSON_NAME_DIALOG_PROMPT);
        	break;
        case R_STR_HIGHSCORE_NAME_0:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_NAME_0);
        	break;
        case R_STR_HIGHSCORE_NAME_1:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_NAME_1);
        	break;
        case R_STR_HIGHSCORE_NAME_2:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_NAME_2);
        	break;
        case R_STR_HIGHSCORE_NAME_3:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_NAME_3);
        	break;
        case R_STR_HIGHSCORE_NAME_4:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_NAME_4);
        	break;
        case R_STR_HIGHSCORE_NAME_5:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_NAME_5);
        	break;
        case R_STR_HIGHSCORE_SCORE_0:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_0);
        	break;
        case R_STR_HIGHSCORE_SCORE_1:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_1);
        	break;
        case R_STR_HIGHSCORE_SCORE_2:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_2);
        	break;
        case R_STR_HIGHSCORE_SCORE_3:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_3);
        	break;
        case R_STR_HIGHSCORE_SCORE_4:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_4);
        	break;
        case R_STR_HIGHSCORE_SCORE_5:
        	s = resources.getText(R.string.R_STR_HIGHSCORE_SCORE_5);
        	break;
        case R_STR_GAME_OVER:
        	s = resources.getText(R.string.R_STR_GAME_OVER);
        	break;
        case R_STR_GAME_OVER_GENERAL:
        	s = resources.getText(R.string.R_STR_GAME_OVER_GENERAL);
        	break;
        case R_STR_GAME_OVER_HIGHSCORE:
        	s = resources.getText(R.string.R_STR_GAME_OVER_HIGHSCORE);
        	break;
        case R_STR_GAME_OVER_NEW_PB:
        	s = resources.getText(R.string.R_STR_GAME_OVER_NEW_PB);
        	break;
        case R_STR_GAME_OVER_AVG_UP:
        	s = resources.getText(R.string.R_STR_GAME_OVER_AVG_UP);
        	break;
        case R_STR_GAME_OVER_AVG_DOWN:
        	s = resources.getText(R.string.R_STR_GAME_OVER_AVG_DOWN);
        	break;
        case R_STR_GAME_OVER_AVG_SAME:
        	s = resources.getText(R.string.R_STR_GAME_OVER_AVG_SAME);
        	break;
        case R_STR_GAME_OVER_LOSE:
        	s = resources.getText(R.string.R_STR_GAME_OVER_LOSE);
        	break;
        case R_STR_RESET_HIGHSCORES_DIALOG_TITLE:
        	s = resources.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_TITLE);
        	break;
        case R_STR_RESET_HIGHSCORES_DIALOG_INFO:
        	s = resources.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_INFO);
        	break;
        case R_STR_RESET_STATISTICS_DIALOG_TITLE:
        	s = resources.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_TITLE);
        	break;
        case R_STR_RESET_STATISTICS_DIALOG_INFO:
        	s = resources.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_INFO);
        	break;
        case R_STR_RESIGN_GAME_TITLE:
        	s = resources.getText(R.string.R_STR_RESIGN_GAME_TITLE);
        	break;
        case R_STR_RESIGN_GAME_MESSAGE:
        	s = resources.getText(R.string.R_STR_RESIGN_GAME_MESSAGE);
        	break;
        case R_STR_INVALID_MOVE:
        	s = resources.getText(R.string.R_STR_INVALID_MOVE);
        	break;
        case R_STR_NO_FURTHER_MOVES:
        	s = resources.getText(R.string.R_STR_NO_FURTHER_MOVES);
        	break;
        case R_STR_NO_PIECE_ONSQ:
        	s = resources.getText(R.string.R_STR_NO_PIECE_ONSQ);
        	break;
        case R_STR_NO_LEGALMOVES:
        	s = resources.getText(R.string.R_STR_NO_LEGALMOVES);
        	break;
        case R_STR_CROSS_PROMO_HEADER:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_HEADER);
        	break;
        case R_STR_CROSS_PROMO_FOOTER:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_FOOTER);
        	break;
        case R_STR_BUY_NOW:
        	s = resources.getText(R.string.R_STR_BUY_NOW);
        	break;
        case R_STR_RESTORE:
        	s = resources.getText(R.string.R_STR_RESTORE);
        	break;	
        case R_STR_REMOVE_ADVERTS:
        	s = resources.getText(R.string.R_STR_REMOVE_ADVERTS);
        	break;
        case R_STR_PRODUCT_PRICE:
        	s = resources.getText(R.string.R_STR_PRODUCT_PRICE);
        	break;
        case R_STR_LEADERBOARD:
        	s = resources.getText(R.string.R_STR_LEADERBOARD);
        	break;
        case R_STR_LB_SCORE:
        	s = resources.getText(R.string.R_STR_LB_SCORE);
        	break;
        case R_STR_SUBMIT:
        	s = resources.getText(R.string.R_STR_SUBMIT);
        	break;
        case R_STR_WORLD:
        	s = resources.getText(R.string.R_STR_WORLD);
        	break;
        case R_STR_COUNTRY:
        	s = resources.getText(R.string.R_STR_COUNTRY);
        	break;
        case R_STR_24HRS:
        	s = resources.getText(R.string.R_STR_24HRS);
        	break;
        case R_STR_FRIENDS:
        	s = resources.getText(R.string.R_STR_FRIENDS);
        	break;
        case R_STR_NO_SCORES_AVAILABLE:
        	s = resources.getText(R.string.R_STR_NO_SCORES_AVAILABLE);
        	break;
        case R_STR_CROSS_PROMO_APP_1:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_1);
        	break;
        case R_STR_CROSS_PROMO_APP_2:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_2);
        	break;
        case R_STR_CROSS_PROMO_APP_3:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_3);
        	break;
        case R_STR_CROSS_PROMO_APP_4:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_4);
        	break;
        case R_STR_CROSS_PROMO_APP_5:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_5);
        	break;
        case R_STR_CROSS_PROMO_APP_6:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_6);
        	break;
        case R_STR_CROSS_PROMO_APP_7:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_7);
        	break;
        case R_STR_CROSS_PROMO_APP_8:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_8);
        	break;
        case R_STR_CROSS_PROMO_APP_9:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_9);
        	break;
        case R_STR_CROSS_PROMO_APP_10:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_10);
        	break;	
        case R_STR_CROSS_PROMO_APP_11:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_11);
        	break;
        case R_STR_CROSS_PROMO_APP_12:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_12);
        	break;
        case R_STR_CROSS_PROMO_APP_13:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_13);
        	break;
        case R_STR_CROSS_PROMO_APP_14:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_14);
        	break;
        case R_STR_CROSS_PROMO_APP_15:
        	s = resources.getText(R.string.R_STR_CROSS_PROMO_APP_15);
        	break;
        case R_STR_APP_TITLE:
        	s = resources.getText(R.string.R_STR_APP_TITLE);
        	break;
        case R_STR_APP_VERSION_INFO:
        	s = resources.getText(R.string.R_STR_APP_VERSION_INFO);
        	break;
        case R_STR_RATE_APP:
        	s = resources.getText(R.string.R_STR_RATE_APP);
        	break;
        case R_STR_SCORE:
        	s = resources.getText(R.string.R_STR_SCORE);
        	break;
        case R_STR_BEST:
        	s = resources.getText(R.string.R_STR_BEST);
        	break;
        case R_STR_GAME_COMPLETE_INFO_1:
        	s = resources.getText(R.string.R_STR_GAME_COMPLETE_INFO_1);
        	break;
        case R_STR_GAME_COMPLETE_INFO_2:
        	s = resources.getText(R.string.R_STR_GAME_COMPLETE_INFO_2);
            break;
        case R_STR_GAME_COMPLETE_INFO_3:
        	s = resources.getText(R.string.R_STR_GAME_COMPLETE_INFO_3);
            break;
        case R_STR_GAME_COMPLETE_INFO_4:
        	s = resources.getText(R.string.R_STR_GAME_COMPLETE_INFO_4);
            break;
        case R_STR_GAME_COMPLETE_INFO_5:
        	s = resources.getText(R.string.R_STR_GAME_COMPLETE_INFO_5);
            break;
        case R_STR_GAME_COMPLETE_BONUS:
        	s = resources.getText(R.string.R_STR_GAME_COMPLETE_BONUS);
            break;
        case R_STR_EARN_STARS_DIALOG_TITLE:
        	s = resources.getText(R.string.R_STR_EARN_STARS_DIALOG_TITLE);
            break;
        case R_STR_EARN_STARS_DIALOG_INFO:
        	s = resources.getText(R.string.R_STR_EARN_STARS_DIALOG_INFO);
            break;
        case R_STR_EARN_STARS_2_INFO:
        	s = resources.getText(R.string.R_STR_EARN_STARS_2_INFO);
            break;
        case R_STR_PUZZLE_COMPLETE_DIALOG_TITLE:
        	s = resources.getText(R.string.R_STR_PUZZLE_COMPLETE_DIALOG_TITLE);
            break;
        case R_STR_PUZZLE_COMPLETE:
        	s = resources.getText(R.string.R_STR_PUZZLE_COMPLETE);
            break;
        case R_STR_PUZZLE_FAILED_DIALOG_TITLE:
        	s = resources.getText(R.string.R_STR_PUZZLE_FAILED_DIALOG_TITLE);
            break;
        case R_STR_PUZZLE_FAILED:
        	s = resources.getText(R.string.R_STR_PUZZLE_FAILED);
            break;
        case R_STR_ALL_PUZZLES_DONE_DIALOG_TITLE:
        	s = resources.getText(R.string.R_STR_ALL_PUZZLES_DONE_DIALOG_TITLE);
            break;
        case R_STR_ALL_PUZZLES_DONE:
        	s = resources.getText(R.string.R_STR_ALL_PUZZLES_DONE);
            break;
        case R_STR_RESTART_PUZZLE:
            s = resources.getText(R.string.R_STR_RESTART_PUZZLE);
            break;
        case R_STR_CHOOSE_PUZZLE:
            s = resources.getText(R.string.R_STR_CHOOSE_PUZZLE);
            break;
        case R_STR_NO_MORE_PUZZLES:
            s = resources.getText(R.string.R_STR_NO_MORE_PUZZLES);
            break;
        case R_STR_NO_HINT_AVAIL:
            s = resources.getText(R.string.R_STR_NO_HINT_AVAIL);
            break;
        case R_STR_SHOP_DIALOG_TITLE:
            s = resources.getText(R.string.R_STR_SHOP_DIALOG_TITLE);
            break;
        case R_STR_GAME_INFO_ZEN:
            s = resources.getText(R.string.R_STR_GAME_INFO_ZEN);
            break;
        case R_STR_GAME_INFO_PUZZLE:
            s = resources.getText(R.string.R_STR_GAME_INFO_PUZZLE);
            break;
        case R_STR_GAME_INFO_2:
            s = resources.getText(R.string.R_STR_GAME_INFO_2);
            break;
        case R_STR_DETAILS:
            s = resources.getText(R.string.R_STR_DETAILS);
            break;
        case R_STR_PRIVACY_1:
            s = resources.getText(R.string.R_STR_PRIVACY_1);
            break;
        case R_STR_PRIVACY_2:
            s = resources.getText(R.string.R_STR_PRIVACY_2);
            break;
        case R_STR_PRIVACY:
            s = resources.getText(R.string.R_STR_PRIVACY);
            break;	
        case R_STR_CONSENT:
            s = resources.getText(R.string.R_STR_CONSENT);
            break;    
        case R_STR_TICKETS_REQUIRED_TITLE:
            s = resources.getText(R.string.R_STR_TICKETS_REQUIRED_TITLE);
            break;    	
        case R_STR_TICKETS_REQUIRED_INFO:
            s = resources.getText(R.string.R_STR_TICKETS_REQUIRED_INFO);
            break;
        case R_STR_NO_ADVERT_AVAILABLE:
            s = resources.getText(R.string.R_STR_NO_ADVERT_AVAILABLE);
            break;        
        case R_STR_BUY_TICKETZ_TITLE:
            s = resources.getText(R.string.R_STR_BUY_TICKETZ_TITLE);
            break;        	
        case R_STR_BUY_TICKETS_INFO:
            s = resources.getText(R.string.R_STR_BUY_TICKETS_INFO);
            break;        
        case R_STR_BUY_250_TICKETZ:
            s = resources.getText(R.string.R_STR_BUY_250_TICKETZ);
            break;            
        case R_STR_BUY_500_TICKETZ:
            s = resources.getText(R.string.R_STR_BUY_500_TICKETZ);
            break;        
        case R_STR_BUY_1000_TICKETZ:
            s = resources.getText(R.string.R_STR_BUY_1000_TICKETZ);
            break;        
        case R_STR_INSUFFICIENT_TICKETZ:
            s = resources.getText(R.string.R_STR_INSUFFICIENT_TICKETZ);
            break;        	
        case R_STR_CLUBS_TITLE:
            s = resources.getText(R.string.R_STR_CLUBS_TITLE);
            break;        	
        case R_STR_TOURNAMENTS_TITLE:
            s = resources.getText(R.string.R_STR_TOURNAMENTS_TITLE);
            break;        	
        case R_STR_TTYPE_PLAYERS:
            s = resources.getText(R.string.R_STR_TTYPE_PLAYERS);
            break;        
        case R_STR_TTYPE_TIME:
            s = resources.getText(R.string.R_STR_TTYPE_TIME);
            break;        
        case R_STR_TTYPE_TIME_REMAINING:
            s = resources.getText(R.string.R_STR_TTYPE_TIME_REMAINING);
            break;         
        case R_STR_TTYPE_STARTS_IN:
            s = resources.getText(R.string.R_STR_TTYPE_STARTS_IN);
            break;        
        case R_STR_TOURNAMENT_RESULTS_TITLE:
            s = resources.getText(R.string.R_STR_TOURNAMENT_RESULTS_TITLE);
            break;        	
        case R_STR_NEW_CLUB:
            s = resources.getText(R.string.R_STR_NEW_CLUB);
            break;        
        case R_STR_DELETE_CLUB:
            s = resources.getText(R.string.R_STR_DELETE_CLUB);
            break;        
        case R_STR_EDIT_CLUB:
            s = resources.getText(R.string.R_STR_EDIT_CLUB);
            break;        		
        case R_STR_JOIN_CLUB:
            s = resources.getText(R.string.R_STR_JOIN_CLUB);
            break;        		
        case R_STR_CLUBNAME_DIALOG_TITLE:
            s = resources.getText(R.string.R_STR_CLUBNAME_DIALOG_TITLE);
            break;        		
        case R_STR_DELETE_CLUB_DIALOG_TITLE:
            s = resources.getText(R.string.R_STR_DELETE_CLUB_DIALOG_TITLE);
            break;        	
        case R_STR_DELETE_CLUB_DIALOG_INFO:
            s = resources.getText(R.string.R_STR_DELETE_CLUB_DIALOG_INFO);
            break;        
        case R_STR_ATTENTION:
            s = resources.getText(R.string.R_STR_ATTENTION);
            break;        	
        case R_STR_UNABLE_TO_COMMUNICATE_INFO:
            s = resources.getText(R.string.R_STR_UNABLE_TO_COMMUNICATE_INFO);
            break;        
        case R_STR_BUSY_COMMUNICATING:
            s = resources.getText(R.string.R_STR_BUSY_COMMUNICATING);
            break;        
        case R_STR_ABANDON_TOURNAMENT_1:
            s = resources.getText(R.string.R_STR_ABANDON_TOURNAMENT_1);
            break;        
        case R_STR_ABANDON_TOURNAMENT_2:
            s = resources.getText(R.string.R_STR_ABANDON_TOURNAMENT_2);
            break;        
        case R_STR_IGNORE:
            s = resources.getText(R.string.R_STR_IGNORE);
            break;        	
        case R_STR_REJECT:
            s = resources.getText(R.string.R_STR_REJECT);
            break;        	
        case R_STR_ACCEPT:
            s = resources.getText(R.string.R_STR_ACCEPT);
            break;        	
        case R_STR_AVAILABLE_CLUBS:
            s = resources.getText(R.string.R_STR_AVAILABLE_CLUBS);
            break;        
        case R_STR_APPLY_TO_JOIN_CLUB:
            s = resources.getText(R.string.R_STR_APPLY_TO_JOIN_CLUB);
            break;        
        case R_STR_JOIN_CLUB_REQUEST:
            s = resources.getText(R.string.R_STR_JOIN_CLUB_REQUEST);
            break;        	
        case R_STR_APPLICATION_TO_JOIN_REJECTED:
            s = resources.getText(R.string.R_STR_APPLICATION_TO_JOIN_REJECTED);
            break;        
        case R_STR_APPLICATION_TO_JOIN_ACCEPTED:
            s = resources.getText(R.string.R_STR_APPLICATION_TO_JOIN_ACCEPTED);
            break;        	
        case R_STR_TOO_MANY_CLUBS:
            s = resources.getText(R.string.R_STR_TOO_MANY_CLUBS);
            break;        
        case R_STR_CLUB_HELP_1:
            s = resources.getText(R.string.R_STR_CLUB_HELP_1);
            break;        
        case R_STR_CLUB_HELP_2:
            s = resources.getText(R.string.R_STR_CLUB_HELP_2);
            break;    	
        case R_STR_JOIN_CLUB_HELP_1:
            s = resources.getText(R.string.R_STR_JOIN_CLUB_HELP_1);
            break;    	
        case R_STR_AVAILABLE_CLUB_HELP_1:
            s = resources.getText(R.string.R_STR_AVAILABLE_CLUB_HELP_1);
            break;    	
        case R_STR_AVAILABLE_CLUB_HELP_2:
            s = resources.getText(R.string.R_STR_AVAILABLE_CLUB_HELP_2);
            break;        
        case R_STR_TAP_TO_COLLECT:
            s = resources.getText(R.string.R_STR_TAP_TO_COLLECT);
            break;        	
        case R_STR_YOUR_BONUS:
            s = resources.getText(R.string.R_STR_YOUR_BONUS);
            break;        
        case R_STR_BOGOF_TITLE:
            s = resources.getText(R.string.R_STR_BOGOF_TITLE);
            break;        	
        case R_STR_BOGOF_INFO:
            s = resources.getText(R.string.R_STR_BOGOF_INFO);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_1:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_1);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_2:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_2);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_3:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_3);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_4:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_4);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_5:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_5);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_6:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_6);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_7:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_7);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_8:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_8);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_9:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_9);
            break;        	
        case R_STR_GCLUB_TOURNAMENT_10:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_10);
            break;        		
        case R_STR_GCLUB_TOURNAMENT_11:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_11);
            break;
        case R_STR_GCLUB_TOURNAMENT_12:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_12);
            break;
        case R_STR_GCLUB_TOURNAMENT_13:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_13);
            break;
        case R_STR_GCLUB_TOURNAMENT_14:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_14);
            break;
        case R_STR_GCLUB_TOURNAMENT_15:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_15);
            break;
        case R_STR_GCLUB_TOURNAMENT_16:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_16);
            break;
        case R_STR_GCLUB_TOURNAMENT_17:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_17);
            break;
        case R_STR_GCLUB_TOURNAMENT_18:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_18);
            break;
        case R_STR_GCLUB_TOURNAMENT_19:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_19);
            break;
        case R_STR_GCLUB_TOURNAMENT_20:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_20);
            break;
        case R_STR_GCLUB_TOURNAMENT_21:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_21);
            break;
        case R_STR_GCLUB_TOURNAMENT_22:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_22);
            break;
        case R_STR_GCLUB_TOURNAMENT_23:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_23);
            break;
        case R_STR_GCLUB_TOURNAMENT_24:
            s = resources.getText(R.string.R_STR_GCLUB_TOURNAMENT_24);
            break;
        case R_STR_TTYPE_MAX_ENTRANTS:
            s = resources.getText(R.string.R_STR_TTYPE_MAX_ENTRANTS);
            break;
        case R_STR_TPLAYED_TITLE:
            s = resources.getText(R.string.R_STR_TPLAYED_TITLE);
            break;
        case R_STR_TPLAYED_PLAYED:
            s = resources.getText(R.string.R_STR_TPLAYED_PLAYED);
            break;
        case R_STR_TPLAYED_FIRST:
            s = resources.getText(R.string.R_STR_TPLAYED_FIRST);
            break;
        case R_STR_TPLAYED_SECOND:
            s = resources.getText(R.string.R_STR_TPLAYED_SECOND);
            break;
        case R_STR_TPLAYED_THIRD:
            s = resources.getText(R.string.R_STR_TPLAYED_THIRD);
            break;
        case R_STR_TPLAYED_ABANDONED:
            s = resources.getText(R.string.R_STR_TPLAYED_ABANDONED);
            break;
        case R_STR_TPLAYED_NORESULT:
            s = resources.getText(R.string.R_STR_TPLAYED_NORESULT);
            break;
        case R_STR_TPLAYED_TICKETZ:
            s = resources.getText(R.string.R_STR_TPLAYED_TICKETZ);
            break;
        case R_STR_TPLAYED_WAITING:
            s = resources.getText(R.string.R_STR_TPLAYED_WAITING);
            break;
        case R_STR_TPLAYED_INFO_1:
        	s = resources.getText(R.string.R_STR_TPLAYED_INFO_1);
            break;
        case R_STR_TPLAYED_INFO_2:
        	s = resources.getText(R.string.R_STR_TPLAYED_INFO_2);
            break;
        case R_STR_RESULTS_INFO_1:
        	s = resources.getText(R.string.R_STR_RESULTS_INFO_1);
            break;
        case R_STR_RESULTS_INFO_2:
        	s = resources.getText(R.string.R_STR_RESULTS_INFO_2);
            break;
        default:
        	// Any unknown identifier gets the application title, so the caller always receives a
        	// non-empty lookup result.
        	s = resources.getText(R.string.R_STR_APP_TITLE);
        	break;
        }
		// getText may return styled text; toString keeps only the characters for the native
		// caller.
		return (s.toString());
	}
    
	/**
	 * Answers integer queries from native code: parameter 0 (EJniGetIntIsSignedIn) always gives 1,
	 * and any other number gives -1.
	 */
	public int fromJNIGetInteger(int parameterNumber){
		
		// -1 is the answer for any parameter number the switch does not list.
		int result = -1;
		
        switch (parameterNumber)
        {
        case EJniGetIntIsSignedIn:
        	// A fixed answer of 1; nothing is checked at runtime.
        	result = 1;
        	break;
        	    	
        }
        
		return result;
	}
    
}
