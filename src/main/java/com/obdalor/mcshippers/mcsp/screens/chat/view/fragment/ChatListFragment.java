/*
 * Shows the signed-in user's chat partners, loaded through UserChatViewModel's observable, with a
 * search field and a label for when there are no chats. onViewCreated prepares and observes the
 * data; each result fills the adapter, stores the shipment id and switches between the search
 * field and the empty label. The host activity must be both a FullScreenActivity, which owns the
 * swipe-to-refresh layout, and a MainActivity, which opens a conversation when a row is tapped.
 * Scrolling turns the swipe refresh on only when the list is at its very top, and a refresh or any
 * returning activity result reloads the list.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUser;
import com.obdalor.mcshippers.mcsp.screens.chat.view.adapter.ChatUsersAdapter;
import com.obdalor.mcshippers.mcsp.screens.chat.viewModel.UserChatViewModel;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

public class ChatListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.noChats_label)
    TextView noChatsTextView;
    @BindView(R.id.userChats_listView)
    ListView userChatsListView;

    private ChatUsersAdapter adapter;
    private UserChatViewModel viewModel;
    private long mShipmentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
            ButterKnife.bind(this, view);

            // The adapter is created here, before the observer in onViewCreated writes results
            // into it.
            adapter = new ChatUsersAdapter(getActivity());
            userChatsListView.setAdapter(adapter);
            userChatsListView.setOnItemClickListener(this);
            // Scroll events decide when the host's swipe refresh is allowed; the next lines cast
            // the host to FullScreenActivity and MainActivity, so any other host throws and is
            // caught below.
            userChatsListView.setOnScrollListener(this);
            ((FullScreenActivity) getActivity()).setRefreshListener(this);
            ((MainActivity) getActivity()).resetNotificationCounter();
            etSearch.addTextChangedListener(searchUserWater);

            return view;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // The ViewModel is scoped to this fragment; setChatUsersObservable prepares the data
            // before it is observed.
            viewModel = ViewModelProviders.of(this).get(UserChatViewModel.class);
            viewModel.setChatUsersObservable();
            observeChatUsersObservable();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void observeChatUsersObservable() throws Exception {
        // The progress indicator stays up until the first result reaches the observer.
        showProgress();
        viewModel.getChatUsersObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                // On success, the number of chat users decides the layout: with zero users the
                // search field is hidden and the empty label shown.
                if (!result.isError()) {
                    mShipmentId = result.getServerParams().getShipmentId();
                    adapter.updateItems(result.getServerParams().getChatUsers());
                    etSearch.setVisibility(result.getServerParams().getChatUsers().size() > 0 ? View.VISIBLE : View.GONE);
                    noChatsTextView.setVisibility(result.getServerParams().getChatUsers().size() > 0 ? View.GONE : View.VISIBLE);
                }
                else {
                    // On error a toast shows the message and the empty label appears; the adapter
                    // keeps whatever rows it had.
                    Toast.makeText(getContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                    noChatsTextView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // The tapped position picks the chat user; the conversation opens through
            // MainActivity, then that row's unread count is reset.
            ChatUser chatUser = adapter.getChatUser(i);
            ((MainActivity) getActivity()).showChatMessagingView(chatUser);
            adapter.resetUnreadMessageCount(i);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the list after every returning activity, whatever the request and result codes
        // are.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        try {
            // Requests fresh data and observes it again, showing the progress indicator until the
            // result arrives.
            viewModel.setChatUsersObservable();
            observeChatUsersObservable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Do nothing
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        try {
            // Top edge of the first visible child: 0 when there are no rows, negative when the
            // first row is partly scrolled off.
            int topRowVerticalPosition =
                    (userChatsListView == null || userChatsListView.getChildCount() == 0) ?
                            0 : userChatsListView.getChildAt(0).getTop();
            ((FullScreenActivity) getActivity()).setswipeLayout(i == 0 && topRowVerticalPosition >= 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Only onTextChanged acts; the other two callbacks are empty.
     */
    private TextWatcher searchUserWater = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Filtering runs only when the adapter holds more than 10 users; with 10 or fewer,
            // typing leaves the list unchanged.
            if (adapter != null && adapter.getTotalCount() > 10) {
                adapter.getFilter().filter(charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Do nothing
        }
    };
}
