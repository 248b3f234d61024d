/*
 * Stand-in for the Ember 1 i18n library (Ember.I18n), which needs Ember 1's global build: no registry serves
 * that build in a form that loads beside jQuery 3. The page calls only Ember.I18n.t(key); the translations
 * script (OPMI18N_<build>_<language>_<country>.js) fills Ember.I18n.translations.
 */
var Ember = window.Ember || {};
Ember.I18n = {
  translations: {},
  // The text of the key, or the key itself when it has none.
  t: function (key) {
    var text = this.translations[key];
    return text === undefined ? key : text;
  }
};
