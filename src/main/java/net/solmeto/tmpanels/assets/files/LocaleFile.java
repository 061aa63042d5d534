/*
 * Points ConfigFile at locales/<locale>.yml, so en reads locales/en.yml.
 */
package net.solmeto.tmpanels.assets.files;

public class LocaleFile extends ConfigFile {

    public LocaleFile(String locale) {
        super("locales/" + locale + ".yml");
    }
}
