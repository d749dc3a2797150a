/*
 * Tests the chat list, conversations and unread counts in MainActivity and ChatMessagingActivity
 * against the local backend. A second chatHub connection acts as the other user: it records what
 * reaches it in partnerGot and sends messages, typing notices and seen updates back to the app.
 * Row counts and names come from the backend's data for each signed-in address. Chat screens are
 * not launched automatically, so tap returns the started intent and tests build the activity from
 * it; tearDown stops the partner connection.
 */
package com.obdalor.mcshippers.mcsp.screens.chat;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Constants;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUser;
import com.obdalor.mcshippers.mcsp.screens.chat.view.activity.ChatMessagingActivity;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat list with search, a conversation over chatHub, a chat begun from a shipment; the unread counts and seen marks. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private Application app;
    private HubConnection partner;
    /**
     * A copy-on-write list because SignalR handlers add from their own threads while the test
     * thread reads it in waits.
     */
    private final List<String> partnerGot = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
    }

    @After
    public void tearDown() {
        if (partner != null) {
            // Stops the partner connection opened by connectPartner so it does not outlive the
            // test.
            partner.stop().blockingAwait();
        }
    }

    private ListView openChatList(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.chatListFragment);
        // Waits for at least one row, so a user without chats would time out here; the admin case
        // waits on the empty label instead.
        AppHost.waitFor(() -> main.findViewById(R.id.userChats_listView) != null
                && ((ListView) main.findViewById(R.id.userChats_listView)).getCount() > 0);
        return main.findViewById(R.id.userChats_listView);
    }

    private int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            // Matches each row's ChatUser by full name and returns the first match.
            if (((ChatUser) list.getItemAtPosition(i)).getFullName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private String rowText(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter rather than reading an on-screen child, so rows
        // outside the visible area work too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the intent of the chat screen it starts. */
    private Intent tap(ListView list, int position) {
        // The click passes the position as the row id; the started intent is then taken from the
        // application's queue.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatMessagingActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The other side of the conversation: a chatHub connection of that user. */
    private void connectPartner(long user) {
        // The query string carries the token and the user id this connection speaks for.
        partner = HubConnectionBuilder.create(Constants.ServerBaseUrl() + "chatHub?token=t&user=" + user).build();
        // Each handler records a short string, such as "message On my way", "typing false" or
        // "seen 101", that the tests later look for.
        partner.on("ReceiveMessage", m -> partnerGot.add("message " + m.get("message").getAsString()), JsonObject.class);
        partner.on("NotifyTyping", m -> partnerGot.add("typing " + m.get("IsTyping")), JsonObject.class);
        // The seen payload is taken as a String, so an id of 101 is recorded as "seen 101".
        partner.on("NotifySeen", m -> partnerGot.add("seen " + m), String.class);
        partner.start().blockingAwait();
    }

    private static JsonObject message(long from, long to, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("senderid", from);
        m.addProperty("receiverid", to);
        // Every message built here carries shipment 7001.
        m.addProperty("shipmentId", 7001);
        m.addProperty("message", text);
        return m;
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void chatListSearchesByNameAndOpensTheChosenChat() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        ListView list = openChatList(main);
        // The dispatcher has 12 chats; the search box is shown and the empty label hidden.
        assertEquals(12, list.getCount());
        EditText search = main.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.noChats_label).getVisibility());

        search.setText("jack");
        // Typing jack leaves one row, and clearing the search below restores all 12.
        AppHost.waitFor(() -> list.getCount() == 1);
        assertEquals("Shipper - SHP-7005", rowText(list, 0, R.id.type_textView));
        // The chosen ChatUser travels to the chat screen in the chatPartner extra.
        ChatUser chosen = (ChatUser) tap(list, 0).getSerializableExtra("chatPartner");
        assertEquals(204, chosen.getId());
        assertEquals(7005, chosen.getShipmentID());

        search.setText("");
        AppHost.waitFor(() -> list.getCount() == 12);
    }

    @Test
    public void searchFiltersOnlyLongListsAndHidesWithoutChats() throws Exception {
        MainActivity main = AppHost.startSignedIn("driver@solohaul.test");
        ListView list = openChatList(main);
        assertEquals(2, list.getCount());
        ((EditText) main.findViewById(R.id.etSearch)).setText("sid");
        AppHost.waitFor(() -> true);
        // With only two chats the same search still leaves both rows, so filtering is expected
        // only on longer lists.
        assertEquals(2, list.getCount());
        main.finish();

        MainActivity admin = AppHost.startSignedIn("admin@blueroad.test");
        ((BottomNavigationView) admin.findViewById(R.id.navigation)).setSelectedItemId(R.id.chatListFragment);
        AppHost.waitFor(() -> admin.findViewById(R.id.noChats_label) != null
                && admin.findViewById(R.id.noChats_label).getVisibility() == View.VISIBLE);
        // A user with no chats sees the empty label and no search box.
        assertEquals(View.GONE, admin.findViewById(R.id.etSearch).getVisibility());
    }

    @Test
    public void conversationShowsHistorySendsTypesAndIsSeen() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        ListView list = openChatList(main);
        connectPartner(104);
        ChatMessagingActivity chat = Robolectric.buildActivity(ChatMessagingActivity.class,
                tap(list, rowOf(list, "Sid Shipper"))).setup().get();
        ListView messages = chat.findViewById(R.id.messages_ListView);
        // Two days: a section row each, then their messages; opening marks the unread one seen.
        AppHost.waitFor(() -> messages.getCount() == 5 && partnerGot.contains("seen 101"));
        // Index 4 is the last of five rows: two section rows and three messages.
        assertEquals("Please call me at the dock.", rowText(messages, 4, R.id.message_body));
        assertEquals("Sid Shipper", rowText(messages, 4, R.id.name));

        EditText text = chat.findViewById(R.id.editText);
        text.setText("On my way");
        chat.findViewById(R.id.sendMessage_Button).performClick();
        AppHost.waitFor(() -> partnerGot.contains("message On my way") && partnerGot.contains("typing false"));
        // The app sends typing true before the message, and typing false also arrives.
        assertTrue(partnerGot.indexOf("typing true") < partnerGot.indexOf("message On my way"));
        // The sent message is appended as a sixth row and the input box is emptied.
        assertEquals(6, messages.getCount());
        assertEquals("", text.getText().toString());

        JsonObject typing = new JsonObject();
        typing.addProperty("SenderName", "Sid Shipper");
        typing.addProperty("Receiverid", 101);
        typing.addProperty("IsTyping", true);
        // The typing notice names user 101 as receiver, and the screen shows the sender name
        // followed by "is typing…".
        partner.send("NotifyTyping", typing);
        TextView typingView = chat.findViewById(R.id.typing_textView);
        AppHost.waitFor(() -> typingView.getVisibility() == View.VISIBLE);
        assertEquals("Sid Shipper is typing…", typingView.getText().toString());

        partner.send("SendMessage", message(104, 101, "Thanks"));
        // The partner's message becomes the seventh row, at index 6.
        AppHost.waitFor(() -> messages.getCount() == 7);
        assertEquals("Thanks", rowText(messages, 6, R.id.message_body));

        Object mine = messages.getItemAtPosition(5);
        // The message sent from the app, at index 5, starts with status 1.
        assertEquals(1, field(mine, "status"));
        JsonObject seen = new JsonObject();
        seen.addProperty("SenderId", 101);
        seen.addProperty("ReceiverId", 104);
        partner.send("UpdateUnreadMessages", seen);
        // After the partner reports the messages from 101 as read, that same row object changes to
        // status 2.
        AppHost.waitFor(() -> Integer.valueOf(2).equals(readStatus(mine)));
    }

    @Test
    public void aMessageSentFromAShipmentIsListed() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        connectPartner(104);
        main.showShipmentDetailsView(1004, 0);
        AppHost.waitFor(() -> main.findViewById(R.id.right_labels) != null
                && main.findViewById(R.id.right_labels).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.right_labels).findViewWithTag("messageShipper").performClick();
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatMessagingActivity chat = Robolectric.buildActivity(ChatMessagingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.editText)).setText("pallets are wrapped");
        chat.findViewById(R.id.sendMessage_Button).performClick();
        AppHost.waitFor(() -> partnerGot.contains("message pallets are wrapped"));

        ListView list = openChatList(main);
        assertEquals(13, list.getCount());
        assertEquals("Shipper - MCS-1004", rowText(list, 12, R.id.type_textView));
        assertEquals("pallets are wrapped", rowText(list, 12, R.id.lastMessage_textView));
    }

    private static Object readStatus(Object row) {
        // Wraps the checked exception so the lookup can run inside a waitFor lambda.
        try {
            return field(row, "status");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void unreadCountsFollowNewAndSeenMessages() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        // Waits for MainActivity's own hub connection to be connected before the partner sends, so
        // the new message reaches a live connection.
        AppHost.waitFor(() -> {
            try {
                HubConnection hub = (HubConnection) field(main, "hubConnection");
                return hub != null && hub.getConnectionState() == HubConnectionState.CONNECTED;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        connectPartner(104);
        partner.send("SendMessage", message(104, 101, "Where are you?"));
        BadgeDrawable badge = ((BottomNavigationView) main.findViewById(R.id.navigation)).getBadge(R.id.chatListFragment);
        // Two unread from the data, and the new one.
        AppHost.waitFor(() -> badge.isVisible() && badge.getNumber() == 3);
        // The main screen asks for the count again on each new message: let that answer arrive.
        Thread.sleep(300);
        AppHost.waitFor(() -> true);

        ListView list = openChatList(main);
        int sid = rowOf(list, "Sid Shipper");
        // Sid's row shows 2 unread; together with Kara's 1 this makes the badge's 3.
        assertEquals("2", rowText(list, sid, R.id.missedMessages_textView));
        assertEquals("Where are you?", rowText(list, sid, R.id.lastMessage_textView));
        assertEquals(View.GONE, list.getAdapter().getView(rowOf(list, "Grace Goods"), null, list)
                .findViewById(R.id.missedMessages_textView).getVisibility());
        // The badge is hidden while the chat list is open.
        AppHost.waitFor(() -> !badge.isVisible());

        Robolectric.buildActivity(ChatMessagingActivity.class, tap(list, sid)).setup();
        // Opening the chat hides Sid's count at once, and the partner receives the seen notice for
        // 101.
        assertEquals(View.GONE, list.getAdapter().getView(sid, null, list)
                .findViewById(R.id.missedMessages_textView).getVisibility());
        AppHost.waitFor(() -> partnerGot.contains("seen 101"));
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.dashboardFragment);
        // Leaving the tab removes the list, so reopening builds it again from the server.
        AppHost.waitFor(() -> main.findViewById(R.id.userChats_listView) == null);
        ListView again = openChatList(main);
        assertEquals(View.GONE, again.getAdapter().getView(rowOf(again, "Sid Shipper"), null, again)
                .findViewById(R.id.missedMessages_textView).getVisibility());
        // After the rebuild Sid's count stays hidden, and Kara's chat, not yet opened, still shows
        // 1.
        assertEquals("1", rowText(again, rowOf(again, "Kara Kline"), R.id.missedMessages_textView));
    }
}
