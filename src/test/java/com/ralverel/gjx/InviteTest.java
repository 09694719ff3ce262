/*
 * Follows one inviter and two invitees: one gives the inviter's user id at sign-up, the other
 * binds it later on InviteActivity. The inviter's own InviteActivity must then list exactly those
 * two and share a text ending in that id. Accounts are made through Ui's sign-up and login
 * screens, so the one logged in last is the current user.
 */
package com.ralverel.gjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.gjx.activity.user.InviteActivity;
import com.ralverel.gjx.constant.Constant;
import com.ralverel.gjx.utils.SharePreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** InviteActivity: the rule text, binding an inviter's code, the invited users, the share text. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void bindsACodeListsTheInvitedAndShares() {
        String inviter = Ui.newPhone(), viaSignUp = Ui.newPhone(), viaBind = Ui.newPhone();
        Ui.signUpAndLogIn(inviter, "");
        // The inviter's user id, read from preferences after login, serves as the invite code.
        String inviterId = SharePreUtil.getString(Constant.userId, "");
        Ui.signUp(viaSignUp, inviterId);
        Ui.signUpAndLogIn(viaBind, "");

        InviteActivity b = Ui.open(InviteActivity.class);
        View fill = b.findViewById(R.id.ll_fill_invite_code);
        // The fill form and the rule text both come from the server, so the wait covers both.
        Ui.await(() -> fill.getVisibility() == View.VISIBLE
                && ((TextView) b.findViewById(R.id.tv_rule)).getText().toString().contains("每个账号只能绑定一次邀请码"));
        Ui.type(b, R.id.et_phone, inviterId);
        Ui.click(b, R.id.tv_bind_invite_code);
        // The fill form hiding is taken as the sign that the bind succeeded.
        Ui.await(() -> fill.getVisibility() == View.GONE);

        // Logging back in as the inviter makes the list show that user's invitees.
        Ui.logIn(inviter);
        InviteActivity a = Ui.open(InviteActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv1);
        Ui.await(() -> Ui.texts(rv).containsAll(java.util.List.of(viaSignUp, viaBind)));
        assertEquals(2, rv.getAdapter().getItemCount());
        Ui.click(a, R.id.tv_invite);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("邀请码是：" + inviterId));
    }
}
