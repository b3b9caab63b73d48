package com.bradelia.mergeblocksfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

/**
 * Launcher: shows the game's GL view, forwards pause and resume to it, and answers the dialog
 * requests that the renderer posts to its Handler and that the view's own API completes, and its
 * market place request with the app's store page.
 */
public class MainActivity extends Activity {

	/**
	 * Request codes as AppRenderer.fromJNIDisplayDialog maps them into arg1.
	 */
	private static final int	EDialogShareScore = 1;
	private static final int	EDialogBackgroundMusicAllowed = 103;
	private static final int	EDialogExitRequested = 106;
	private static final int	EDialogEditPlayerName = 112;
	private static final int	EDialogEditClubName = 113;
	private static final int	EDialogNewClubName = 114;

	static {
		// Loads libgame when the class loads, before the view or renderer can call a native
		// method.
		System.loadLibrary("game");
	}

	AppGLSurfaceView iView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A smallest width of 600dp or more counts as a tablet; the flag reaches the engine's init
		// options.
		int isTablet = (getResources().getConfiguration().smallestScreenWidthDp >= 600) ? 1 : 0;
		// The renderer posts from its GL thread, but dialogs and startActivity must run on the
		// main thread, so this Handler uses the main looper.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// what selects the request; for a dialog, arg1 holds one of the codes above.
				if (msg.what == AppRenderer.EJniMsgShowDialog)
					handleDialogRequest(msg.arg1);
				else if (msg.what == AppRenderer.EJniMsgLaunchMarketPlace)
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			}
		};
		// No ad banner in this build, so the banner is 0 x 0.
		iView = new AppGLSurfaceView(this, handler, 0, 0, isTablet, 0);
		setContentView(iView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// GLSurfaceView must hear of pause and resume to stop and restart its GL thread.
		iView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		iView.onResume();
	}

	/**
	 * Request codes not listed here are ignored.
	 */
	private void handleDialogRequest(int request) {
		switch (request) {
		case EDialogShareScore:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, iView.getDialogText());
			startActivity(Intent.createChooser(share, null));
			break;
		case EDialogBackgroundMusicAllowed:
			// State 0 means the player turned the music off.
			if (iView.getBackgroundMusicState() == 0)
				iView.iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableUserSetting, 0);
			else
				iView.iRenderer.handlePauseResumeBackgroundMusic(0, AppRenderer.ESoundFlagDisableUserSetting);
			break;
		case EDialogExitRequested:
			finish();
			break;
		case EDialogEditPlayerName:
			showNameDialog(R.string.R_STR_PLAYER_NAME, iView.getPlayerNameText(), request);
			break;
		case EDialogEditClubName:
			showNameDialog(R.string.R_STR_CLUBNAME_DIALOG_TITLE, iView.getClubNameText(), request);
			break;
		case EDialogNewClubName:
			// The new club name starts from an empty field, since null sets no text.
			showNameDialog(R.string.R_STR_NEW_CLUB, null, request);
			break;
		}
	}

	// A text dialog prefilled with the name; OK hands the typed text to the view for the request.
	private void showNameDialog(int title, String name, final int request) {
		final EditText edit = new EditText(this);
		edit.setText(name);
		new AlertDialog.Builder(this)
			.setTitle(title)
			.setView(edit)
			.setPositiveButton(R.string.R_STR_OK, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Cancel does nothing, so the view hears of a name only on OK.
					String text = edit.getText().toString();
					if (request == EDialogEditPlayerName)
						iView.setPlayerNameText(text);
					else if (request == EDialogEditClubName)
						iView.setClubNameText(text);
					else
						iView.setNewClubName(text);
				}
			})
			.setNegativeButton(R.string.R_STR_CANCEL, null)
			.show();
	}
}
