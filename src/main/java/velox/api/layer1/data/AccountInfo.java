package velox.api.layer1.data;

import java.util.Objects;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A trading account as a provider reports it. Equal when all fields are equal, since accounts are
 * handed out in sets.
 */
@Layer1ApiPublic
public class AccountInfo {

    public final String id;

    public final String providerProgrammaticName;

    public final boolean isPrimary;

    public AccountInfo(String id, String providerProgrammaticName, boolean isPrimary) {
        this.id = id;
        this.providerProgrammaticName = providerProgrammaticName;
        this.isPrimary = isPrimary;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof yields false for null; a subclass instance with equal fields also counts as
        // equal.
        return o instanceof AccountInfo other
                && isPrimary == other.isPrimary
                && Objects.equals(id, other.id)
                && Objects.equals(providerProgrammaticName, other.providerProgrammaticName);
    }

    @Override
    public int hashCode() {
        // Same three fields as equals, so isPrimary is part of identity: one id with both flags
        // makes two set entries.
        return Objects.hash(id, providerProgrammaticName, isPrimary);
    }
}
