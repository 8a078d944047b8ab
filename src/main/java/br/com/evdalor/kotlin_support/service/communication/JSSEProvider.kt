/*
 * Registers a security provider that maps the TLS SSLContext and the X.509 key manager and trust
 * manager factory service names to implementation class names. Once the provider is installed,
 * lookups through java.security can find these classes. The entries are written once, when the
 * object is built.
 */
package br.com.evdalor.kotlin_support.service.communication

import java.security.AccessController
import java.security.PrivilegedAction
import java.security.Provider

/**
 * The constructor arguments are the provider name, its version 1.0 and a description.
 */
class JSSEProvider : Provider("HarmonyJSSE", 1.0, "Harmony JSSE Provider") {

    companion object {
        val PROP_SSL_CONTEXT_TLS = "SSLContext.TLS"
        val PROP_ALG_ALIAS_SSL_CONTEXT_TSL_V1 = "Alg.Alias.SSLContext.TLSv1"
        val PROP_KEY_MANAGER_FACTORY_X509 = "KeyManagerFactory.X509"
        val PROP_TRUST_MANAGER_FACTORY_X509 = "TrustManagerFactory.X509"

        val VALUE_SSL_CONTEXT_TLS = "org.apache.harmony.xnet.provider.jsse.SSLContextImpl"
        /**
         * The alias points at the "TLS" entry, so a request for "TLSv1" resolves to the same
         * SSLContext class.
         */
        val VALUE_ALG_ALIAS_SSL_CONTEXT_TSL_V1 = "TLS"
        val VALUE_KEY_MANAGER_FACTORY_X509 = "org.apache.harmony.xnet.provider.jsse.KeyManagerFactoryImpl"
        val VALUE_TRUST_MANAGER_FACTORY_X509 = "org.apache.harmony.xnet.provider.jsse.TrustManagerFactoryImpl"
    }

    init {
        // The puts run under this class's own permissions, so callers without provider-property
        // permissions can still build it when a security manager is active.
        AccessController.doPrivileged(PrivilegedAction<Void> {
            put(PROP_SSL_CONTEXT_TLS, VALUE_SSL_CONTEXT_TLS)
            put(PROP_ALG_ALIAS_SSL_CONTEXT_TSL_V1, VALUE_ALG_ALIAS_SSL_CONTEXT_TSL_V1)
            put(PROP_KEY_MANAGER_FACTORY_X509, VALUE_KEY_MANAGER_FACTORY_X509)
            put(PROP_TRUST_MANAGER_FACTORY_X509, VALUE_TRUST_MANAGER_FACTORY_X509)
            // A PrivilegedAction<Void> must return something, and null is the only value of Void.
            null
        })
    }

}
