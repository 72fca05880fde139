/*
 * Has four real constants plus four static aliases that point to the same objects, so STUB ==
 * CARD_REQUEST is true. values() lists only the four real constants, and STUB.name() returns
 * "CARD_REQUEST".
 */
package com.almeren.cardcommand;

/**
 * How a command is carried out. The card client names the kinds by where the answer comes from (STUB, LIVE,
 * FOLLOW_UP, SIGNED); CommandFactory names them by the executor that runs them. Both names stand for one kind.
 */
public enum CommandType {
	NOTIFICATION, SERVICE_CALL, COMMAND, CARD_REQUEST;

	/** answered from the data that ships with the app (CardCommandRequest, TemplateLoader) */
	public static final CommandType STUB = CARD_REQUEST;
	/** a command to the card server (CommandExecutor) */
	public static final CommandType LIVE = COMMAND;
	/** stores a server answer locally (CardNotificationTask) */
	public static final CommandType FOLLOW_UP = NOTIFICATION;
	/** fetches a signed URL (ServiceCallTask) */
	public static final CommandType SIGNED = SERVICE_CALL;
}
