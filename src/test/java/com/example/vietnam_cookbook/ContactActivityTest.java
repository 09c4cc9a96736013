/*
 * Robolectric test of the contact screen's send button. With an empty subject it starts nothing
 * and turns that field's hint into a red warning. Once both fields hold text, it launches a
 * chooser that wraps an email send intent carrying the subject and message.
 */
package com.example.vietnam_cookbook;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ContactActivityTest extends Hosted {

    @Test
    public void sendsSubjectAndMessageOrMarksTheEmptyField() {
        ContactActivity activity = start(ContactActivity.class, null);
        EditText subject = activity.findViewById(R.id.editTxtSubject);
        EditText message = activity.findViewById(R.id.editTxtMessage);

        message.setText("More soups please");
        click(activity, R.id.btnSendEmail);
        // No activity starts while the subject is empty, even though the message already has text.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Field can't be empty", subject.getHint().toString());
        assertEquals(app.getResources().getColor(R.color.red_pink), subject.getCurrentHintTextColor());
        // The filled message field keeps its normal hint, so only the empty field is marked.
        assertEquals("Message", message.getHint().toString());

        subject.setText("Recipes");
        click(activity, R.id.btnSendEmail);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser holds the actual send intent in its EXTRA_INTENT extra.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"contact@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Recipes", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More soups please", email.getStringExtra(Intent.EXTRA_TEXT));
    }
}
