/*
 * Runs a one-to-one chat screen about a shipment. The partner arrives as a serializable intent
 * extra, past messages load through a view model on each resume, and live traffic flows over a
 * SignalR hub connection. Incoming hub pushes (new message, typing state, seen) are moved onto the
 * UI thread to update the adapter or the typing label. Outgoing messages, typing notices and the
 * seen update wait on the cached start Completable, so they run only once the connection is up.
 * onResume must run before any send, since it creates hubStart; finish and onDestroy stop the hub.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.helpers.utils.StringFormatter;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUser;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.NotifyTypingDto;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.NotifyTypingRequestDto;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UpdateUnreadMessageDto;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatDto;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatData;
import com.obdalor.mcshippers.mcsp.screens.chat.view.adapter.MessageAdapter;
import com.obdalor.mcshippers.mcsp.screens.chat.viewModel.UserChatViewModel;
import com.joooonho.SelectableRoundedImageView;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import io.reactivex.Completable;

/**
 * Implements OnItemClickListener so that taps on the message list reach onItemClick below.
 */
public class ChatMessagingActivity extends FullScreenActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.messages_ListView)
	ListView messagesListView;

	@BindView(R.id.editText)
	EditText editText;

	@BindView(R.id.typing_textView)
	TextView typingTextView;

	/**
	 * Read from the "chatPartner" extra; it stays null if the extra is absent, and then the custom
	 * action bar title is skipped.
	 */
	private ChatUser chatUserPartner;
	private MessageAdapter adapter;

	private HubConnection hubConnection;
	/** Completes once hubConnection is up; sends wait on it. */
	private Completable hubStart;
	private MediaPlayer mediaPlayer;
	private UserChatViewModel viewModel;

	/**
	 * The hub calls this on its own thread for each ReceiveMessage push; the adapter change is
	 * posted to the UI thread, while the notification sound starts directly from the hub thread.
	 */
	private Action1<UserChatDto> receiveMessageCallback = respObject -> {
		try {
			runOnUiThread(()-> { try {
				adapter.add(respObject);

			}
			catch (Exception e) { e.printStackTrace(); } });

			mediaPlayer.start();
		}
		catch (Exception e) { e.printStackTrace(); }
	};

	/**
	 * Shows the typing label while the partner reports typing and hides it otherwise; the sender
	 * name is formatted into the label on every push, even when the label is hidden.
	 */
	private Action1<NotifyTypingDto> notifyTypingCallback = respObject -> {
		try {
			runOnUiThread(()-> {
				typingTextView.setVisibility(respObject.isTyping() ? View.VISIBLE : View.GONE);
				typingTextView.setText(String.format(getString(R.string.marco_is_typing), respObject.getSenderName()));
			});

		}
		catch (Exception e) { e.printStackTrace(); }
	};

	/**
	 * The String payload of NotifySeen is ignored; any push just tells the adapter to mark
	 * messages as seen.
	 */
	private Action1<String> notifySeenCallback = respObject -> {
		runOnUiThread(()-> { try {
			adapter.notifySeen();

		}
		catch (Exception e) { e.printStackTrace(); } });
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_chat_messaging);
			ButterKnife.bind(this);

			// swipeLayout is an inherited field; pull-to-refresh is turned off on this screen.
			swipeLayout = findViewById(R.id.pullToRefresh);
			swipeLayout.setEnabled(false);


			Toolbar toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			ActionBar actionBar = getSupportActionBar();
			if (getIntent() != null) {
				chatUserPartner = (ChatUser) getIntent().getSerializableExtra("chatPartner");
			}

			// The adapter is attached here, before onResume, so both loaded history and hub pushes
			// have a target when they arrive.
			adapter = new MessageAdapter(this, chatUserPartner);
			messagesListView.setAdapter(adapter);
			messagesListView.setOnItemClickListener(this);

			// Typing state is reported as the text changes and cleared when the field loses focus;
			// see messageTextWatcher and messageFocusListener.
			editText.addTextChangedListener(messageTextWatcher);
			editText.setOnFocusChangeListener(messageFocusListener);

			// One MediaPlayer is kept for the whole activity and replayed for each incoming
			// message; onDestroy releases it.
			mediaPlayer = MediaPlayer.create(this, R.raw.new_message);
			viewModel = ViewModelProviders.of(this).get(UserChatViewModel.class);

			if (chatUserPartner != null) {

				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setDisplayShowTitleEnabled(false);

				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View titleView = inflater.inflate(R.layout.actionbar_messaging_view, null);

				TextView usernameTextView = titleView.findViewById(R.id.username_textView);
				usernameTextView.setText(StringFormatter.capitalize(chatUserPartner.getFullName()));

				SelectableRoundedImageView portraitImageView = titleView.findViewById(R.id.userPhoto_ImageView);
				Glide.with(this)
						.load(chatUserPartner.getProfilePhotoUrl())
						.error(R.drawable.ic_avater)
						.centerCrop()
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.into(portraitImageView);

				View statusView = titleView.findViewById(R.id.status_textView);
				statusView.setVisibility(chatUserPartner.isOnline() ? View.VISIBLE : View.GONE);

				actionBar.setCustomView(titleView);

				}
			}
		catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}


	@Override
	protected void onResume() {
		try {

			super.onResume();

			// Each resume rebuilds the history query for this shipment between the signed-in user
			// and the partner, then observes it.
			UserChatDto dto = new UserChatDto();
			dto.setShipmentID(chatUserPartner.getShipmentID());
			dto.setSenderid(PrefData.authToken.getUID());
			dto.setReceiverid(chatUserPartner.getId());
			viewModel.setUserChatObservable(dto);

			observeUserChatMessagesObservable();

			// A new hub is built only when none exists or the last one is disconnected, so a
			// resume with a live connection keeps that connection and its handlers.
			if (hubConnection == null || hubConnection.getConnectionState() == HubConnectionState.DISCONNECTED) {

				// The access token and user id are passed as query parameters, and %d needs getUID
				// to return an integral value.
				hubConnection = HubConnectionBuilder.create(String.format("%schatHub?token=%s&user=%d", Constants.ServerBaseUrl(), PrefData.authToken.getAccessToken(), PrefData.authToken.getUID()))
						.build();

				hubConnection.on("ReceiveMessage", receiveMessageCallback, UserChatDto.class);
				hubConnection.on("NotifyTyping", notifyTypingCallback, NotifyTypingDto.class);
				hubConnection.on("NotifySeen", notifySeenCallback, String.class);
				// Handlers are registered before start so no server push is missed. notifySeen runs
				// once the connection is up, without holding the calling thread.
				hubStart = hubConnection.start().cache();
				// Because the start is cached, this subscriber and every later one from
				// sendWhenConnected share a single connection attempt; all of them fire when it
				// completes, or all get its error.
				hubStart.subscribe(() -> {
					try { notifySeen(); }
					catch (Exception e) { e.printStackTrace(); }
				}, Throwable::printStackTrace);
			}
		}
		catch (Exception e) { e.printStackTrace(); }
	}


	@OnClick(value = { R.id.sendMessage_Button })
	public void onButtonClick(View v) {
		try {

			if (v.getId() == R.id.sendMessage_Button)
				attemptSendMessage();
		}
		catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}


	/**
	 * Does nothing for an empty field. Otherwise it queues the message for the hub and, without
	 * waiting for the send, shows it locally with the current UTC time. It then clears the field
	 * and reports typing as stopped.
	 */
	private void attemptSendMessage() throws Exception {
		String message = editText.getText().toString();
		if (TextUtils.isEmpty(message))
			return;

		UserChatDto dto = new UserChatDto();
		dto.setMessage(message);
		dto.setShipmentID(chatUserPartner.getShipmentID());
		dto.setReceiverid(chatUserPartner.getId());
		dto.setSenderid(PrefData.authToken.getUID());
		dto.setMessagestatus(1);

		sendWhenConnected("SendMessage", dto);

		dto.setMessagedate(DateTimeUtils.getTimeNowUTC());
		adapter.add(dto);

		// Clearing the field also fires messageTextWatcher, which reports typing false on its own.
		editText.getText().clear();
		notifyTyping(false);
	}

	/**
	 * Posted so the selection is applied after the list has taken in the new items; with an empty
	 * adapter the index is -1.
	 */
	private void scrollMessagesListToBottom() {
		messagesListView.post(() -> messagesListView.setSelection(adapter.getCount() - 1));
	}


	/**
	 * Shows progress before observing, and the observer hides it on the first result, whether
	 * success or error. On success the loaded chats go to updateItems and the list scrolls to the
	 * newest one.
	 */
	private void observeUserChatMessagesObservable() throws Exception {
		showProgress();

		viewModel.getUserChatObservable().observe(this, obj -> {
			try {

				hideProgress();

				if (!obj.isError()) {
					AjaxResult<UserChatData> ajaxResult = obj;
					adapter.updateItems(ajaxResult.getServerParams().getChats());
					scrollMessagesListToBottom();
				}
				else {
					Toast.makeText(this, obj.getErrorMessage(), Toast.LENGTH_LONG)
							.show();
					// error has occurred
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		});
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		try {

			ChatUser message = (ChatUser) adapterView.getItemAtPosition(pos);
		}
		catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}


	/**
	 * Before closing, tells the partner that typing has stopped and stops the hub. The result is
	 * always RESULT_CANCELED with an empty intent, and super.finish runs even if those steps
	 * throw.
	 */
	@Override
	public void finish() {
		try {

			notifyTyping(false);
			hubConnection.stop();

			Intent data = new Intent();
			setResult(RESULT_CANCELED, data);
		}
		catch (Exception e) { e.printStackTrace(); }

		super.finish();
	}


	/**
	 * The null checks matter when onCreate or onResume failed before creating the hub or the
	 * player.
	 */
	@Override
	public void onDestroy() {
		if (hubConnection != null)
			hubConnection.stop();

		if (mediaPlayer != null)
			mediaPlayer.release();

		super.onDestroy();
	}


	private TextWatcher messageTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable editable) {
			try {

				// Any non-empty text counts as typing, so every edit sends a notice, not just a
				// change between typing and idle.
				boolean typing = !(editText.getText().length() == 0);
				notifyTyping(typing);
			}
			catch (Exception e) { e.printStackTrace(); }
		}
	};


	/**
	 * Only losing focus sends a notice; gaining focus sends nothing until the text changes.
	 */
	private View.OnFocusChangeListener messageFocusListener = (v, focused) -> {
		if (!focused) {
			try {

				notifyTyping(false);
			}
			catch (Exception e) { e.printStackTrace(); }
		}
	};


	/**
	 * Tells the partner whether this user is typing, using the signed-in user's full name as the
	 * sender; like the other outgoing calls, it waits on hubStart.
	 */
	private void notifyTyping(boolean typing) throws Exception {
		NotifyTypingRequestDto dto = new NotifyTypingRequestDto();
		dto.setReceiverid(this.chatUserPartner.getId());
		dto.setSenderName(PrefData.authToken.getFullName());
		dto.setTyping(typing);

		sendWhenConnected("NotifyTyping", dto);
	}


	/** Sends over the hub once its connection is up; a send that fails is only logged. */
	private void sendWhenConnected(String method, Object dto) {
		hubStart.subscribe(() -> {
			try { hubConnection.send(method, dto); }
			catch (Exception e) { e.printStackTrace(); }
		}, Throwable::printStackTrace);
	}


	/**
	 * Marks the partner's messages to this user as read on the server. Unlike the other sends it
	 * calls hubConnection directly, so it is called only from the hubStart subscriber in onResume,
	 * after the connection is up.
	 */
	private void notifySeen() throws Exception {
		UpdateUnreadMessageDto dto = new UpdateUnreadMessageDto();
		dto.setReceiverId(PrefData.authToken.getUID());
		dto.setSenderId(this.chatUserPartner.getId());

		hubConnection.send("UpdateUnreadMessages", dto);
	}

}
