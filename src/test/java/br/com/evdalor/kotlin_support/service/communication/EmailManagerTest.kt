package br.com.evdalor.kotlin_support.service.communication

import br.com.evdalor.kotlin_support.model.Email
import br.com.evdalor.kotlin_support.model.Sender
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import jakarta.mail.Multipart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EmailManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Host, port and SMTPS must match where EmailManager connects, or no message is received.
     */
    private val server = GreenMail(ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS))
    private val sender = Sender().apply { email = "app@example.com"; password = "secret" }

    @Before
    fun startServer() {
        // Login and address are both the sender's email, with its password, so only matching
        // credentials authenticate.
        server.setUser(sender.email, sender.email, sender.password)
        server.start()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * from defaults to the shared sender; each pair is a file name and its text, written to a new
     * temp file, so attachment order follows the arguments.
     */
    private fun send(recipients: Array<String>, body: String, vararg files: Pair<String, String>, from: Sender = sender) =
            EmailManager(from).sendMail(Email().apply {
                this.recipients = recipients
                subject = "Report"
                this.body = body
                attachments = files.map { (name, content) -> folder.newFile(name).apply { writeText(content) } }
                        .toTypedArray()
            })

    /** Each part of the message that the recipient received: its file name (null for text) and content */
    private fun partsFor(recipient: String): List<Pair<String?, String>> {
        // single() requires exactly one message for the recipient, so a duplicate delivery fails;
        // the second filter accepts every message.
        val message = server.findReceivedMessages({ it.email == recipient }, { true }).toList().single()
        assertEquals("Report", message.subject)
        assertEquals(sender.email, message.getHeader("From", null))
        val multipart = message.content as Multipart
        // fileName is null for the text body part, so the body appears as null paired with its
        // text.
        return (0 until multipart.count).map { multipart.getBodyPart(it) }
                .map { it.fileName to it.inputStream.reader().readText() }
    }

    @Test
    fun deliversBodyAndAttachmentsToEveryRecipient() {
        send(arrayOf("ana@example.com", "bia@example.com"), "See attached", "a.txt" to "first", "b.csv" to "1,2")

        val expected = listOf(null to "See attached", "a.txt" to "first", "b.csv" to "1,2")
        assertEquals(expected, partsFor("ana@example.com"))
        assertEquals(expected, partsFor("bia@example.com"))
    }

    @Test
    fun blankBodySendsOnlyTheAttachmentsToOneRecipient() {
        // A body of one space is expected to add no text part, so whitespace-only counts as blank.
        send(arrayOf("ana@example.com"), " ", "a.txt" to "first")

        assertEquals(listOf("a.txt" to "first"), partsFor("ana@example.com"))
        assertEquals(1, server.receivedMessages.size)
    }

    @Test
    fun eachManagerLogsInWithItsOwnSender() {
        // A manager built with the valid sender first must not leave its login in use for the next
        // manager.
        EmailManager(sender)
        server.setUser("other@example.com", "other@example.com", "right")
        // The server expects "right" for this account but the sender gives "wrong", so login fails
        // and nothing is delivered.
        send(arrayOf("ana@example.com"), "Hi", from = Sender().apply { email = "other@example.com"; password = "wrong" })

        assertEquals(0, server.receivedMessages.size)
    }

    @Test
    fun invalidRecipientIsLoggedAndNothingDelivered() {
        // "ana@@example" is not a valid address; sendMail is expected to log the failure under the
        // EmailManager tag instead of throwing.
        send(arrayOf("ana@@example"), "Hi")

        assertEquals(0, server.receivedMessages.size)
        assertTrue(ShadowLog.getLogsForTag("EmailManager").single().msg.startsWith("Error attempting to send e-mail"))
    }
}
