package com.obdalor.mcshippers.mcsp.screens.account.service.models.response.needs;

/**
 * One entry of the "Offices" list in UserNeedsData. The app reads none of its keys, so Gson skips
 * them all; each element must still be a JSON object (or null).
 */
public class Office {
}
