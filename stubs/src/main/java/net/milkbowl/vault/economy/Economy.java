// Stand-in for Vault's Economy type; Vault is not installed.
package net.milkbowl.vault.economy;

/**
 * Empty in this stub, unlike Vault's Economy, which declares the balance and payment methods.
 */
public interface Economy {
}
