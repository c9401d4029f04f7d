package messages;

/**
 * The base of every builder. It holds the fields that each message writes at its top level; the
 * subclasses set them in their constructors and read them in compileMessage.
 */
public class MessageBuilder {
    protected String messagingProduct;
    protected String messageType;
    protected String recipientType;
    protected String recipientWaNumber;

    public String getMessagingProduct() {
        return this.messagingProduct;
    }

    public void setMessagingProduct(String messagingProduct) {
        this.messagingProduct = messagingProduct;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getRecipientType() {
        return this.recipientType;
    }

    public void setRecipientType(String recipientType) {
        this.recipientType = recipientType;
    }

    public String getRecipientWaNumber() {
        return this.recipientWaNumber;
    }

    public void setRecipientWaNumber(String recipientWaNumber) {
        this.recipientWaNumber = recipientWaNumber;
    }
}
