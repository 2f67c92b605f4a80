package velox.api.layer1.messages;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UserProviderTargetedMessageTest {

    @Test
    void loginAndAccountMessagesTargetTheirProviderType() {
        UserProviderTargetedMessage convert = new Layer1ApiAccountIdConvertMessage("info", "prov1");
        UserProviderTargetedMessage login = new Layer1ApiAdditionalLoginDataMessage(Map.of(), "prov2", false);
        assertEquals("prov1", convert.getProviderProgrammaticName());
        assertEquals("prov2", login.getProviderProgrammaticName());
    }
}
