package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ad request, which the registries here don't serve.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

}
