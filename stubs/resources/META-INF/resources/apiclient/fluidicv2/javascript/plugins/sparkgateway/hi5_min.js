/*
 * Stand-in for the terminal gateway's client scripts, which are not rebuilt here: the real ones speak the gateway's
 * protocol and draw the terminal. This one only opens the WebSocket to the gateway (stubs/java/stubs/GatewayEndpoint)
 * and reports: onloggedin() when it opens; onerror({error: true, name: <close code>, message: <close reason>})
 * when it fails, closes with an error, or has not opened within the timeout.
 */
var svGlobal = {};

svGlobal.LocalInterface = function () {};

svGlobal.Session = function (url, width, timeout) {
  this.url = url;
  this.width = width;
  this.timeout = timeout;
  this.surfaces = [];
};

svGlobal.Session.prototype.addSurface = function (surface) {
  this.surfaces.push(surface);
};

svGlobal.Session.prototype.run = function () {
  var self = this, ended = false, socket = new WebSocket(this.url);
  function fail(name, message) {
    if (!ended) {
      ended = true;
      clearTimeout(timer);
      self.onerror({error: true, name: name, message: message});
    }
  }
  var timer = setTimeout(function () {
    fail('1006', 'The gateway did not answer');
    socket.close();
  }, this.timeout);
  socket.onopen = function () {
    clearTimeout(timer);
    self.onloggedin({});
  };
  socket.onclose = function (e) {
    if (e.code !== 1000) {
      fail(String(e.code), e.reason);
    }
  };
};

svGlobal.SSH = svGlobal.Session;
svGlobal.TELNET = svGlobal.Session;
