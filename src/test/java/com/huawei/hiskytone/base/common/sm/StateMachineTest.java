/*
 * Drives StateMachine under Robolectric: queued messages run only when a test idles the machine's
 * looper through its shadow, so the state can be checked between steps. Recording states append
 * their enter and exit to a shared log, which the assertions compare in order. BindMachine models
 * a connect, bind and timeout flow. The last two tests build machines inline to check how a parent
 * takes what a child leaves, the pre and post hooks, and an unhandled message.
 */
package com.huawei.hiskytone.base.common.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The state machine as the vsim bind path drives it: a connect message moves to binding, a
 * bound message to connected, a queued timeout is removed, a failed bind retries from enter()
 * and falls back; and as the wlan machines use it: children under a root state that takes what
 * they leave.
 */
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {
    private static final int MSG_CONNECT = 0;
    private static final int MSG_BIND = 1;
    private static final int MSG_TIMEOUT = 4;

    /**
     * Shared by every state in a test; JUnit makes a new test instance per method, so each test
     * starts with an empty log.
     */
    private final List<String> log = new ArrayList<>();

    /**
     * Logs after calling the base enter and exit, so the log shows the order in which the machine
     * ran them.
     */
    private class Recording extends State {
        private final String name;

        Recording(String name) {
            this.name = name;
        }

        @Override
        public void enter() {
            super.enter();
            log.add(name + ".enter");
        }

        @Override
        public void exit() {
            super.exit();
            log.add(name + ".exit");
        }

        @Override
        public String getName() {
            return name;
        }
    }

    private class BindMachine extends StateMachine {
        /**
         * Read inside binding's enter(); a test changes it before sending the connect message.
         */
        boolean bindSucceeds = true;
        /**
         * Counts every bind attempt, retries included.
         */
        int bindCalls;
        /**
         * Returns true for every message, so nothing falls through to a parent; only the connect
         * message changes state.
         */
        final State disconnected = new Recording("Disconnected") {
            @Override
            public boolean processMessage(Message msg) {
                if (msg.what == MSG_CONNECT) {
                    transitionTo(binding);
                }
                return true;
            }
        };
        final State binding = new Recording("Binding") {
            // Attempts within the current entry; reset to 0 on giving up, so a later entry starts
            // counting afresh.
            private int attempts;

            @Override
            public void enter() {
                super.enter();
                attempt();
            }

            // On failure it retries once by recursion: attempt 1 calls itself, attempt 2 resets
            // the count and asks for disconnected, so a failed entry raises bindCalls by 2. On
            // success it queues a 5000 ms timeout.
            private void attempt() {
                attempts++;
                bindCalls++;
                if (!bindSucceeds) {
                    if (attempts <= 1) {
                        attempt();
                    } else {
                        attempts = 0;
                        transitionTo(disconnected);
                    }
                    return;
                }
                sendEmptyMessageDelayed(MSG_TIMEOUT, 5000L);
            }

            @Override
            public boolean processMessage(Message msg) {
                if (msg.what == MSG_BIND) {
                    transitionTo(connected);
                } else if (msg.what == MSG_TIMEOUT) {
                    log.add("timeout");
                }
                return true;
            }
        };
        final State connected = new Recording("Connected");

        BindMachine() {
            super("BindMachine-SM");
            addState(disconnected);
            addState(binding);
            addState(connected);
            // The initial state is set before start(); the first test idles before reading the
            // current state.
            setInitialState(disconnected);
            start();
        }
    }

    private void idle(StateMachine sm) {
        // Runs every message that is already due; delayed ones stay queued until idleFor moves the
        // clock on.
        shadowOf(sm.getHandler().getLooper()).idle();
    }

    @Test
    public void bindPathConnectsAndDropsTheQueuedTimeout() {
        BindMachine sm = new BindMachine();
        idle(sm);
        assertSame(sm.disconnected, sm.getCurrentState());

        sm.sendMessage(MSG_CONNECT);
        idle(sm);
        assertSame(sm.binding, sm.getCurrentState());

        // As onServiceConnected does: the bound message, then the timeout is removed.
        sm.sendEmptyMessage(MSG_BIND);
        // The removal happens before the looper runs, so the pending 5000 ms timeout is dropped
        // even though the bind message has not been handled yet.
        sm.removeMessages(MSG_TIMEOUT);
        // Advancing past 5000 ms means a surviving timeout would have fired; the log below has no
        // timeout entry.
        shadowOf(sm.getHandler().getLooper()).idleFor(Duration.ofSeconds(6));

        assertSame(sm.connected, sm.getCurrentState());
        assertEquals(List.of("Disconnected.enter", "Disconnected.exit", "Binding.enter", "Binding.exit",
                "Connected.enter"), log);
    }

    @Test
    public void delayedTimeoutReachesTheStateOnlyAfterItsDelay() {
        BindMachine sm = new BindMachine();
        sm.sendMessage(MSG_CONNECT);
        idle(sm);
        // The timeout was queued 5000 ms after the entry; 4000 ms falls short, and the next 1500
        // ms brings the total to 5500, past it.
        shadowOf(sm.getHandler().getLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(-1, log.indexOf("timeout"));

        shadowOf(sm.getHandler().getLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("timeout", log.get(log.size() - 1));
    }

    @Test
    public void transitionAskedFromEnterRunsAfterTheEntry() {
        BindMachine sm = new BindMachine();
        // Set before the connect message so binding's enter() sees the failure.
        sm.bindSucceeds = false;
        sm.sendMessage(MSG_CONNECT);
        idle(sm);

        // One bind and one retry inside enter(), then back to disconnected.
        assertEquals(2, sm.bindCalls);
        assertSame(sm.disconnected, sm.getCurrentState());
        // Binding.exit and Disconnected.enter come after Binding.enter, so the transition asked
        // inside enter() runs once the entry has finished, not nested within it.
        assertEquals(List.of("Disconnected.enter", "Disconnected.exit", "Binding.enter", "Binding.exit",
                "Disconnected.enter"), log);
    }

    @Test
    public void childLeavesMessagesToItsParentAndTransitionsKeepTheCommonParent() {
        List<String> handled = new ArrayList<>();
        // An array lets the anonymous states refer to one another before all of them exist.
        final State[] states = new State[3];
        StateMachine sm = new StateMachine("Wlan") {
            @Override
            public void onPreMessage(Message message) {
                handled.add("pre" + message.what);
            }

            @Override
            public void onPostMessage(Message message) {
                handled.add("post" + message.what);
            }
        };
        states[0] = new Recording("Default") {
            @Override
            public boolean processMessage(Message msg) {
                handled.add("Default" + msg.what);
                return true;
            }
        };
        states[1] = new Recording("Search") {
            @Override
            public boolean processMessage(Message msg) {
                // Search handles only message 2; returning false for message 1 hands it to its
                // parent Default.
                if (msg.what == 2) {
                    sm.transitionTo(states[2]);
                    return true;
                }
                return false;
            }
        };
        states[2] = new Recording("Connect") {
            // Runs while message 2 is handled, between its pre and post hooks, as the handled list
            // shows.
            @Override
            public void onEnter() {
                handled.add("Connect.onEnter");
            }
        };
        sm.addState(states[0]);
        // Search and Connect share Default as parent, so moving from Search to Connect exits only
        // Search and enters only Connect; Default stays entered, and the log has no Default.exit.
        sm.addState(states[1], states[0]);
        sm.addState(states[2], states[0]);
        sm.setInitialState(states[1]);
        sm.start();
        sm.sendMessage(1);
        sm.sendMessage(2);
        idle(sm);

        // Default is entered once, before its child.
        assertEquals(List.of("Default.enter", "Search.enter", "Search.exit", "Connect.enter"), log);
        assertEquals(List.of("pre1", "Default1", "post1", "pre2", "Connect.onEnter", "post2"), handled);
        assertSame(states[2], sm.getCurrentState());
    }

    @Test
    public void unhandledMessageLeavesTheStateAsItIs() {
        StateMachine sm = new StateMachine("Unhandled") {
        };
        // There is no current state before start().
        assertNull(sm.getCurrentState());
        State idleState = new Recording("Idle");
        sm.addState(idleState);
        sm.setInitialState(idleState);
        sm.start();
        // Idle has no message handling of its own; message 3 must leave the state where it is and
        // run no enter or exit.
        sm.sendMessage(3);
        idle(sm);
        assertSame(idleState, sm.getCurrentState());
        assertEquals(List.of("Idle.enter"), log);
    }
}
