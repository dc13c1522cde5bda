/*
 * Immutable envelope pairing an int id and a MessageType with a payload of type T, set once in the
 * constructor and only read afterwards.
 */
package com.jalrevex.mvision.ipc.model;

public class Message<T> {

    private final int id;
    private final MessageType messageType;
    private final T payload;

    public Message(int id, MessageType messageType, T payload) {
        this.id = id;
        this.messageType = messageType;
        this.payload = payload;
    }

    public int getId() {
        return id;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public T getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        // A null payload or type prints as null here.
        return "Message{" +
                "id=" + id +
                ", messageType=" + messageType +
                ", payload=" + payload +
                '}';
    }
}
