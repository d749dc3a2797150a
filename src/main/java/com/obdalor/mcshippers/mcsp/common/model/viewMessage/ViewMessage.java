package com.obdalor.mcshippers.mcsp.common.model.viewMessage;

/**
 * One entry of ViewMessagesModel.messages. The app reads none of its keys, so Gson skips them;
 * each element must still be a JSON object (or null) - a plain string there would fail the whole
 * response that carries it.
 */
public class ViewMessage {
}
