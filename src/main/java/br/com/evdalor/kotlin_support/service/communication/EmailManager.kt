/*
 * Sends e-mail over SMTP through a JavaMail session that each instance builds once in its init
 * block. The class is its own Authenticator: the session is created with this, so when it needs to
 * log in it calls getPasswordAuthentication for the sender's address and password. sendMail builds
 * a message whose body is an optional text part followed by one part per file, adds the TO
 * recipients and hands it to Transport.send. Any exception along that path is caught and logged,
 * so callers never see a failure.
 */
package br.com.evdalor.kotlin_support.service.communication

import android.util.Log

import br.com.evdalor.kotlin_support.model.Email
import br.com.evdalor.kotlin_support.model.Sender

import java.io.File
import java.security.Security
import java.util.Properties

import javax.activation.DataHandler
import javax.activation.FileDataSource
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.Multipart
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

/**
 * This class will be responsible for sending e-mails across the app
 */
class EmailManager(val sender: Sender) : Authenticator() {

    companion object {

        /**
         * Runs once, when the companion is first used, which happens before any instance's init
         * reads the constants below; that way the provider is registered before a session exists.
         */
        init {
            Security.addProvider(JSSEProvider())
        }

        /**
         * ByteArrayDataSource reads these two: the first as its content type when none is set, the
         * second as its fixed name.
         */
        val ARG_CONTENT_TYPE = "application/octet-stream"
        val ARG_NAME = "ByteArrayDataSource"
        val ARG_TYPE_TEXT_PLAIN = "text/plain"

        val PROP_MAIL_TRANSPORT_PROTOCOL = "mail.transport.protocol"
        val PROP_MAIL_SMTP_HOST = "mail.host"
        val PROP_MAIL_SMTP_AUTH = "mail.smtp.auth"
        val PROP_MAIL_SMTP_PORT = "mail.smtp.port"
        val PROP_MAIL_SMTP_SOCKET_FACTORY_PORT = "mail.smtp.socketFactory.port"
        val PROP_MAIL_SMTP_SOCKET_FACTORY_CLASS = "mail.smtp.socketFactory.class"
        val PROP_MAIL_SMTP_SOCKET_FACTORY_FALLBACK = "mail.smtp.socketFactory.fallback"
        val PROP_MAIL_SMTP_QUIT_WAIT = "mail.smtp.quitwait"

        val VALUE_MAIL_TRANSPORT_PROTOCOL = "smtp"
        val VALUE_MAIL_SMTP_HOST = "smtp.gmail.com"
        val VALUE_MAIL_SMTP_AUTH = "true"
        /**
         * Port 465 for both SMTP and the socket factory, with the SSL socket factory and fallback
         * set to false, means the connection is SSL from the start and is not retried as plain
         * text.
         */
        val VALUE_MAIL_SMTP_PORT = "465"
        val VALUE_MAIL_SMTP_SOCKET_FACTORY_PORT = "465"
        val VALUE_MAIL_SMTP_SOCKET_FACTORY_CLASS = "javax.net.ssl.SSLSocketFactory"
        val VALUE_MAIL_SMTP_SOCKET_FACTORY_FALLBACK = "false"
        val VALUE_MAIL_SMTP_QUIT_WAIT = "false"
    }

    private val session : Session

    init {
        val props = Properties()
        props.setProperty(PROP_MAIL_TRANSPORT_PROTOCOL, VALUE_MAIL_TRANSPORT_PROTOCOL)
        props.setProperty(PROP_MAIL_SMTP_HOST, VALUE_MAIL_SMTP_HOST)
        props[PROP_MAIL_SMTP_AUTH] = VALUE_MAIL_SMTP_AUTH
        props[PROP_MAIL_SMTP_PORT] = VALUE_MAIL_SMTP_PORT
        props[PROP_MAIL_SMTP_SOCKET_FACTORY_PORT] = VALUE_MAIL_SMTP_SOCKET_FACTORY_PORT
        props[PROP_MAIL_SMTP_SOCKET_FACTORY_CLASS] = VALUE_MAIL_SMTP_SOCKET_FACTORY_CLASS
        props[PROP_MAIL_SMTP_SOCKET_FACTORY_FALLBACK] = VALUE_MAIL_SMTP_SOCKET_FACTORY_FALLBACK
        props.setProperty(PROP_MAIL_SMTP_QUIT_WAIT, VALUE_MAIL_SMTP_QUIT_WAIT)
        // Passing this as the Authenticator ties every login in this session to the sender given
        // at construction.
        session = Session.getInstance(props, this)
    }

    override fun getPasswordAuthentication(): PasswordAuthentication {
        return PasswordAuthentication(sender.email, sender.password)
    }


    /**
     * Send e-mail using the given credentials. Failures are logged instead of propagated
     */
    @Synchronized
    @Throws(Exception::class)
    fun sendMail(email : Email) {
        // Everything, even address parsing, sits inside the try, so a bad address or a missing
        // attachment ends in a log line, not an exception.
        try {
            val message = MimeMessage(session)
            message.setSender(InternetAddress(sender.email))
            message.setFrom(InternetAddress(sender.email))
            message.subject = email.subject
            message.setContent(getContent(email.attachments, email.body))
            setRecipients(email, message)
            Transport.send(message)
            Log.i(javaClass.simpleName, "E-mail sent to ${email.getRecipients()} successfully")
        } catch (e : Exception) {
            Log.e(javaClass.simpleName, "Error attempting to send e-mail. Message: ${e.message}")
        }
    }

    /**
     * Set the recipients for this message
     */
    private fun setRecipients(email: Email, message: MimeMessage) {
        // With two or more recipients the joined string is parsed as an address list; with one it
        // is taken as a single address.
        if (email.recipients.size > 1) {
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(email.getRecipients()))
        } else {
            message.setRecipient(Message.RecipientType.TO, InternetAddress(email.getRecipients()))
        }
    }

    /**
     * Return a Multipart object containing the message given and its attachments
     */
    private fun getContent(files: Array<File>, textContent: String = ""): Multipart {
        val multipart = MimeMultipart()
        // The text part goes in first, so it comes before the attachments in the message.
        addTextContent(multipart, textContent)
        addAttachments(files, multipart)
        return multipart
    }

    /**
     * Loop through the files and attach them to the message
     */
    private fun addAttachments(files: Array<out File>, multipart: Multipart) {
        for (element in files) {
            val messageBodyPart = MimeBodyPart()
            Log.i(javaClass.simpleName, "Attaching: ${element.absolutePath}...")
            // Each file is read from its absolute path; the part is named after the last path
            // element, so files "/a/x.txt" and "/b/x.txt" both arrive as "x.txt".
            val source = FileDataSource(element.absolutePath)
            messageBodyPart.dataHandler = DataHandler(source)
            messageBodyPart.fileName = element.name
            multipart.addBodyPart(messageBodyPart)
        }
    }

    /**
     * Add any text content, when given, to the message
     */
    private fun addTextContent(multipart: Multipart, textContent: String) {
        // A blank body such as "   " adds no part, so a mail with no text and no files carries an
        // empty multipart.
        if (!textContent.isBlank()) {
            val bodyPart = MimeBodyPart()
            bodyPart.setText(textContent)
            multipart.addBodyPart(bodyPart);
        }
    }



}
