// Stand-in for the AnyThink SDK (replaces com.anythink.core.api.ATMediationRequestInfo; ads are not rebuilt).
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
