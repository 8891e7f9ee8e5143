/*
 * Immutable user model keyed by one identifier string, which alone drives equals, hashCode and
 * toString.
 */
package com.android.launcher3;

public final class UserIdentifier extends ReportModel.SessionModel.UserModel {
    public final String identifier;

    public UserIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Equality holds for any UserModel subtype with an equal identifier, not only this class;
        // a null identifier on this side throws NullPointerException.
        if (other instanceof ReportModel.SessionModel.UserModel) {
            return getIdentifier().equals(((ReportModel.SessionModel.UserModel) other).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs with a fixed constant; equal identifiers still give equal hashes, matching equals.
        return getIdentifier().hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        String identifier = this.identifier;
        StringBuilder sb = new StringBuilder();
        sb.append("User{identifier=");
        sb.append(identifier);
        sb.append('}');
        return sb.toString();
    }
}
