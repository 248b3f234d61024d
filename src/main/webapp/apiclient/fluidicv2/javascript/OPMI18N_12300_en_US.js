// English texts of the terminal page's script.
Ember.I18n.translations = {
  "webclient.snapshot.testlink.devicedown": "The device is down or does not answer",
  "webclient.testlinks.reasons.nocli": "No CLI service listens on the port",
  "webclient.testlinks.reasons.clitimeout": "The CLI connection timed out",
  "webclient.testlinks.reasons.wrongdevicepassword": "The device's CLI user name or password is wrong",
  "webclient.sshterminal.error.title": "Could not open the terminal. Possible reasons:",
  "webclient.admin.devicequery.invalidportnumber": "Enter a port number from 1 to 65535",
  "webclient.admin.profiledetails.error": "Error"
};
